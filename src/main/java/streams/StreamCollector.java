/*
 * Declares emit, which takes one value and a continuation and returns an Object.
 */
package streams;

import coroutines.Resumption;

public interface StreamCollector {
    Object emit(Object value, Resumption continuation);
}
