package messaging;

public interface CallHandler {
    /**
     * Receives each decoded call together with the result used to answer it.
     */
    void onMethodCall(ChannelCall call, CallResult result);
}
