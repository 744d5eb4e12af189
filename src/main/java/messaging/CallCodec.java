/*
 * Turns channel calls and their replies into bytes and back, building everything on DataCodec's
 * JSON text. A call is sent as a map so that it encodes as a JSON object, and the two reply
 * envelopes are built as lists so that they encode as arrays. The shared INSTANCE holds no state.
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A call travels as the JSON object {"method": name, "args": arguments}. A success reply is the
 * array [result], an error reply [code, message, details].
 */
public class CallCodec {
    public static final CallCodec INSTANCE = new CallCodec();

    public ByteBuffer encodeMethodCall(ChannelCall call) {
        Map<String, Object> message = new HashMap<>();
        message.put("method", call.method);
        message.put("args", call.arguments);
        return DataCodec.INSTANCE.encodeMessage(message);
    }

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        JSONObject json = (JSONObject)DataCodec.INSTANCE.decodeMessage(message);
        Object arguments = json.opt("args");
        // A JSON null under args decodes to JSONObject.NULL, so it is mapped to Java null here. A
        // missing method name becomes an empty string through optString.
        return new ChannelCall(json.optString("method"), arguments == JSONObject.NULL ? null : arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return DataCodec.INSTANCE.encodeMessage(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return DataCodec.INSTANCE.encodeMessage(Arrays.asList(code, message, details));
    }
}
