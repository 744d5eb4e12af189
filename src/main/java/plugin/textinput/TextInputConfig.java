/*
 * Parses a text-input configuration from JSON in one static pass. It maps the input type name to
 * its list index and, when autofill is present, pairs the autofill id with its parsed EditingState
 * in a DataHolder.
 */
package plugin.textinput;

import holder.DataHolder;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read from {"inputType": name, "autofill": {"id": id, "value": editing state}}, autofill being
 * optional. The input type is the name's index in TYPE_NAMES; 11, "none", shows no keyboard.
 */
public class TextInputConfig {
    /**
     * The list position is the type number, so inserting or reordering names shifts every later
     * number. For example, multiline is 9.
     */
    private static final List<String> TYPE_NAMES = Arrays.asList(
        "text", "number", "phone", "email", "url", "password", "name", "address", "date", "multiline", "search", "none");
    public InputType inputType;
    public DataHolder autofill;

    public static TextInputConfig fromJson(JSONObject json) throws JSONException, NoSuchFieldException {
        TextInputConfig config = new TextInputConfig();
        String name = json.getString("inputType");
        // indexOf needs an exact, case-sensitive match. An unknown name throws before autofill is
        // read.
        int type = TYPE_NAMES.indexOf(name);
        if (type < 0) {
            throw new NoSuchFieldException("Unknown input type " + name);
        }
        config.inputType = new InputType(type);
        // optJSONObject gives null when autofill is absent or is not an object, which leaves the
        // field null. A present autofill must carry both id and value, or a JSONException is
        // thrown.
        JSONObject autofill = json.optJSONObject("autofill");
        if (autofill != null) {
            config.autofill = new DataHolder(autofill.getString("id"), EditingState.fromJson(autofill.getJSONObject("value")));
        }
        return config;
    }

    public static class InputType {
        public final int type;

        /**
         * The constructor is package-private, so InputType values come only from code in this
         * package, such as fromJson.
         */
        InputType(int type) {
            this.type = type;
        }
    }
}
