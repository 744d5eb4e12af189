// Stand-in for an entry of the library's registry.
package v4;

public class Entry {
}
