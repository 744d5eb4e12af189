/*
 * Converts values to UTF-8 JSON text in a direct ByteBuffer and parses such buffers back. Null
 * passes through both ways as null.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Messages travel as UTF-8 JSON text. Lists, maps and arrays become JSON arrays and objects.
 */
public class DataCodec {
    public static final DataCodec INSTANCE = new DataCodec();

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // wrap returns a bare String unchanged, so it is quoted to stay valid JSON. For example,
        // hi becomes "hi", four bytes, while other values use their JSON text.
        String text = json instanceof String ? JSONObject.quote((String)json) : String.valueOf(json);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // flip sets position 0 and limit to the byte count, so the reader sees exactly the encoded
        // text.
        buffer.flip();
        return buffer;
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads every remaining byte, which leaves the caller's buffer at its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            Object json = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            // A top-level JSON null comes back as Java null, not JSONObject.NULL.
            return json == JSONObject.NULL ? null : json;
        } catch (JSONException e) {
            // Malformed text is rethrown as IllegalArgumentException, keeping the parse error as
            // its cause.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
