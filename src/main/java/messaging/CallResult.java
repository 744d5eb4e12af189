package messaging;

/**
 * Declares no methods. Channel answers through the ChannelResult subtype.
 */
public interface CallResult {
}
