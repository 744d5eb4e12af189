/*
 * Sends byte-buffer messages on named channels, registers one handler per channel, and answers
 * each message through a Reply callback.
 */
package bus;

import java.nio.ByteBuffer;

public interface MessageBus {
    void send(String channel, ByteBuffer message, Reply reply);

    void setMessageHandler(String channel, Handler handler);

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    interface Reply {
        void reply(ByteBuffer reply);
    }
}
