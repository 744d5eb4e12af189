/*
 * Plain mutable holder with two shapes: the four-argument constructor sets messenger, codec and
 * name and leaves primary and secondary null, while the two-argument constructor sets only the
 * pair.
 */
package holder;

import bus.MessageBus;
import messaging.DataCodec;

public class DataHolder {
    public MessageBus messenger;
    public DataCodec codec;
    public String name;
    /**
     * A pair, such as an autofill id and its editing state.
     */
    public Object primary;
    public Object secondary;

    public DataHolder(MessageBus messenger, DataCodec codec, Object taskQueue, String name) {
        this.messenger = messenger;
        this.codec = codec;
        this.name = name;
    }

    public DataHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
