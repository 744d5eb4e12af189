/*
 * Reports a failed load with its URL, status, error, body bytes and headers.
 */
package measurement;

import java.io.IOException;
import java.util.Map;

public interface ResponseCallback {
    void onLoadFailed(String url, int status, IOException error, byte[] bytes, Map headers);
}
