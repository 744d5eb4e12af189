/*
 * Marks a DataStream as a source of state, adding no methods.
 */
package measurement;

import streams.DataStream;

public interface StateSource extends DataStream {
}
