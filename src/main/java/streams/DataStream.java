/*
 * Declares collect, which takes a collector and a continuation and returns an Object.
 */
package streams;

import coroutines.Resumption;

public interface DataStream {
    Object collect(StreamCollector collector, Resumption continuation);
}
