/*
 * Builds a DataHolder named "flutter/settings" on the given message bus with DataCodec.INSTANCE;
 * the static ObjectPool built with 16 is shared class-wide and unused here.
 */
package plugin.textinput;

import bus.MessageBus;
import holder.DataHolder;
import messaging.DataCodec;
import pools.ObjectPool;

public final class SettingsChannelHolder {
    public final DataHolder channel;
    public static final ObjectPool pool = new ObjectPool(16);

    public SettingsChannelHolder(MessageBus messenger) {
        this.channel = new DataHolder(messenger, DataCodec.INSTANCE, null, "flutter/settings");
    }
}
