// Stand-in for the lifecycle library's observer: called with each new value.
package androidx.lifecycle;

public interface A_2 {
    void e(Object value);
}
