package messaging;

public class ChannelCall {
    public final String method;
    /**
     * After decoding, null covers both absent args and JSON-null args.
     */
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
