// Stand-in for the engine's named message channel: sends through its messenger with its codec.
package h4;

import bus.MessageBus;
import holder.DataHolder;
import messaging.DataCodec;

public class v_2 extends DataHolder {
  public v_2(MessageBus messenger, DataCodec codec, Object taskQueue, String name) {
    super(messenger, codec, taskQueue, name);
  }

  public void O(Object message, Reply reply) {
    messenger.send(name, codec.encodeMessage(message), bytes -> reply.a(codec.decodeMessage(bytes)));
  }

  public interface Reply {
    void a(Object reply);
  }
}
