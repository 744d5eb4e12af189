package holder;

import bus.MessageBus;
import messaging.DataCodec;

public class DataHolder {
    public MessageBus messenger;
    public DataCodec codec;
    public String name;

    public DataHolder(MessageBus messenger, DataCodec codec, Object taskQueue, String name) {
        this.messenger = messenger;
        this.codec = codec;
        this.name = name;
    }
}
