/*
 * Callback contract with one method that receives a completion result object.
 */
package channel;

public interface ReplyHandler {
    void complete(Object result);
}
