package measurement;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;
import plugin.textinput.TextInputHandler;

/**
 * Kind 9 runs after the pointer has rested on an item: the menu shown after the hovered one, if
 * any, is closed.
 */
public class DeferredRunnable implements Runnable {
    private final TextInputHandler owner;
    private final ShownMenu nextMenu;

    public DeferredRunnable(TextInputHandler owner, ShownMenu nextMenu, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.nextMenu = nextMenu;
    }

    @Override
    public void run() {
        // With no next menu nothing closes; owner.target must be a CascadingPopup, or the cast
        // throws.
        if (nextMenu != null) {
            ((CascadingPopup)owner.target).shownMenus.remove(nextMenu);
        }
    }
}
