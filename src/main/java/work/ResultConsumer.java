/*
 * Takes one result as an Object and returns nothing.
 */
package work;

public interface ResultConsumer {
    void accept(Object result);
}
