package menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

/**
 * shownMenus holds the open menus in the order they were shown.
 */
public class CascadingPopup {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}
