package editing;

import bus.MessageBus;
import messaging.CallCodec;
import messaging.Channel;
import plugin.textinput.TextInputHandler;

/**
 * Answers the text-input channel. Calls get no reply until the plugin sets handler.
 */
public class HandlerHolder {
    public TextInputHandler handler;

    public HandlerHolder(MessageBus messenger) {
        // Hands this holder over, so a handler set later takes effect without registering again.
        new Channel(messenger, "flutter/textinput", CallCodec.INSTANCE, null).setHandler(new TextInputHandler(this));
    }
}
