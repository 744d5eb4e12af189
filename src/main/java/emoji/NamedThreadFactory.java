package emoji;

import java.util.concurrent.ThreadFactory;

/**
 * Kind 0 gives plain threads with the given name.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread shares one name and inherits daemon status from the creating thread.
        return new Thread(runnable, name);
    }
}
