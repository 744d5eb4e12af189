/*
 * Receives a request's url, status, any IOException, the body bytes and the headers.
 */
package measurement;

import java.io.IOException;
import java.util.Map;

public interface NetworkResponder {
    void onResponse(String url, int status, IOException error, byte[] bytes, Map headers);
}
