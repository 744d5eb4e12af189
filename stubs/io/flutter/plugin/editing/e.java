// Stand-in for the text-input plugin's listenable editable: holds the editing state and its listeners.
package io.flutter.plugin.editing;

import android.view.View;
import java.util.ArrayList;
import plugin.textinput.EditingState;

public class e {
    public EditingState state;
    public final ArrayList<h_2> listeners = new ArrayList<>();

    public e(EditingState initial, View view) {
        state = initial;
    }

    public void a(h_2 listener) {
        listeners.add(listener);
    }

    public void e(h_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditingState state) {
        this.state = state;
    }
}
