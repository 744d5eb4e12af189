/*
 * Receives either the loaded metadata object or the error that stopped loading.
 */
package callbacks;

public interface LoaderCallback {
    void onLoaded(Object metadata);

    void onFailed(Throwable error);
}
