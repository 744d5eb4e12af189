package plugin.textinput;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text and its composing range. A start of -1 means nothing is being composed.
 */
public class EditingState {
    public String text;
    public int composingStart;
    public int composingEnd;

    public static EditingState fromJson(JSONObject json) throws JSONException {
        EditingState state = new EditingState();
        // All three keys are required. A missing or mistyped one throws JSONException.
        state.text = json.getString("text");
        state.composingStart = json.getInt("composingStart");
        // Both composing ends are taken as given, with no check against the text length.
        state.composingEnd = json.getInt("composingEnd");
        return state;
    }
}
