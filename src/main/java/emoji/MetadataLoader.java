/*
 * Declares one initialization method that reports its outcome through a LoaderCallback.
 */
package emoji;

import callbacks.LoaderCallback;

public interface MetadataLoader {
    void initEmojiAsync(LoaderCallback callback);
}
