/*
 * Holds whether a dialog is shown, the dialog and the view; requireView throws
 * IllegalStateException while view is still null.
 */
package fragment;

import android.app.Dialog;
import android.view.View;

public class DialogHost {
    public boolean showsDialog;
    public Dialog dialog;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("The host has no view");
        }
        return view;
    }
}
