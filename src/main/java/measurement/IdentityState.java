/*
 * Holds the cached app instance id in an AtomicReference, which is null until set.
 */
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class IdentityState {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
}
