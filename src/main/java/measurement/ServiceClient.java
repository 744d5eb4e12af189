package measurement;

/**
 * The client side of the bound measurement service; service is null while none is bound.
 */
public class ServiceClient {
    public final MeasurementContext context;
    public MeasurementServiceApi service;
    /**
     * Wall-clock milliseconds. It stays 0 until afterServiceCall first runs.
     */
    public long lastServiceCall;

    public ServiceClient(MeasurementContext context) {
        this.context = context;
    }

    /**
     * Records the time of the latest service call that returned without throwing.
     */
    public void afterServiceCall() {
        lastServiceCall = System.currentTimeMillis();
    }
}
