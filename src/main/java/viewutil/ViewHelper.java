/*
 * Copies the state's translationY onto the view and applies no other property.
 */
package viewutil;

import android.view.View;

import anim.ViewState;

public final class ViewHelper {
    public static void apply(View view, ViewState state) {
        view.setTranslationY(state.translationY);
    }
}
