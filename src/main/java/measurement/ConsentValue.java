/*
 * Three consent states; declaration order fixes their ordinals at 0, 1 and 2.
 */
package measurement;

public enum ConsentValue {
    UNINITIALIZED,
    DENIED,
    GRANTED
}
