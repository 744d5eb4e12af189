/*
 * Immutable value holding one vertical translation for a view state.
 */
package anim;

public final class ViewState {
    public final float translationY;

    public ViewState(float translationY) {
        this.translationY = translationY;
    }
}
