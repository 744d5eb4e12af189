/*
 * Passes each emitted value, with its continuation, straight to the downstream collector and
 * returns whatever downstream returns, so the collector adds no transformation of its own.
 */
package collectors;

import coroutines.Resumption;
import streams.StreamCollector;

/**
 * Kind 0 hands each value on unchanged.
 */
public class ForwardingCollector implements StreamCollector {
    private final StreamCollector downstream;

    public ForwardingCollector(StreamCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Resumption continuation) {
        return downstream.emit(value, continuation);
    }
}
