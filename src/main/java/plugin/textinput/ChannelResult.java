/*
 * The three replies a handled call can send: success, error or notImplemented.
 */
package plugin.textinput;

import messaging.CallResult;

public interface ChannelResult extends CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
