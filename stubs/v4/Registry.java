// Stand-in for the library's entry registry: a list of entries guarded by one shared lock.
package v4;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    public static final Object LOCK = new Object();

    public final List<Entry> entries = new ArrayList<>();

    public static void register(Registry registry, Entry entry) {
        registry.entries.add(entry);
    }
}
