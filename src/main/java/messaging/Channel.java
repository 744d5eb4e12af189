package messaging;

import bus.MessageBus;
import plugin.textinput.ChannelResult;

/**
 * A method channel on the bus: each message is decoded into a call for the handler, whose result
 * is encoded as the reply. notImplemented replies with no message.
 */
public class Channel {
    private final MessageBus messenger;
    private final String name;
    private final CallCodec codec;

    public Channel(MessageBus messenger, String name, CallCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(CallHandler handler) {
        // Decoding happens before the handler runs. Invalid JSON throws IllegalArgumentException
        // here, and the handler is never called.
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message), new ChannelResult() {
            @Override
            public void success(Object result) {
                // A null result still encodes as a one-element array. This keeps it apart from
                // notImplemented.
                reply.reply(codec.encodeSuccessEnvelope(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.reply(codec.encodeErrorEnvelope(code, message, details));
            }

            @Override
            public void notImplemented() {
                // Only notImplemented sends a null reply. Success and error always send bytes.
                reply.reply(null);
            }
        }));
    }
}
