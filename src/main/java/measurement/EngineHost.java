/*
 * Holds one MeasurementEngine reference, fixed at construction.
 */
package measurement;

public class EngineHost {
    public final MeasurementEngine engine;

    public EngineHost(MeasurementEngine engine) {
        this.engine = engine;
    }
}
