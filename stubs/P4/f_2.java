// Stand-in for the engine's binary messenger: delivers each message in-process to the handler registered under its channel name.
package P4;

import bus.MessageBus;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class f_2 implements MessageBus {
    private final Map<String, Handler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        Handler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : ignored -> {});
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
