package handlers;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;
import plugin.textinput.TextInputHandler;

/**
 * Kind 28 serves the spell-check channel and kind 27 the sensitive-content channel. Both hand the
 * call to the owner's target; while that is null the call gets no reply.
 */
public class ChannelHandler implements CallHandler {
    private final TextInputHandler owner;

    public ChannelHandler(TextInputHandler owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        // owner.target is read on every call, so a target set later is picked up; it must be a
        // CallHandler, or the cast throws.
        if (owner.target != null) {
            ((CallHandler)owner.target).onMethodCall(call, result);
        }
    }
}
