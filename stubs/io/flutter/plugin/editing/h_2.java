// Stand-in for the text-input plugin: the view, its input and autofill managers, and the current client.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import editing.HandlerHolder;
import editing.TargetSpec;
import plugin.textinput.EditingState;
import plugin.textinput.TextInputConfig;
import plugin.textinput.TextInputHandler;

/**
 * a is the view, e the client, f its config, g its autofill data, h its editable, m its rect and
 * o the last editing state. i asks the next editing state to restart input.
 */
public class h_2 {
    public View a;
    public InputMethodManager b;
    public AutofillManager c;
    public TargetSpec e = new TargetSpec(1, 0);
    public TextInputConfig f;
    public Object g;
    public e h;
    public boolean i;
    public Object j;
    public Rect m;
    public EditingState o;
    public boolean p;

    public h_2(View view, HandlerHolder holder) {
        a = view;
        b = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        c = view.getContext().getSystemService(AutofillManager.class);
        h = new e(null, view);
        holder.handler = new TextInputHandler(this);
    }

    public void d() {
        if (c != null && g != null) {
            c.notifyViewExited(a, ((String)f.autofill.primary).hashCode());
        }
    }

    public void e(TextInputConfig config) {
        g = c != null && config != null ? config.autofill : null;
    }
}
