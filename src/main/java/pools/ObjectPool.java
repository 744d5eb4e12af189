/*
 * Records a fixed maximum size and stores no objects itself.
 */
package pools;

public class ObjectPool {
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
