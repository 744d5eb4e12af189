package measurement;

/**
 * The client side of the bound measurement service; service is null while none is bound.
 */
public class ServiceClient {
    public final MeasurementContext context;
    public MeasurementServiceApi service;
    public long lastServiceCall;

    public ServiceClient(MeasurementContext context) {
        this.context = context;
    }

    /**
     * Marks the service as just used, so its idle time starts again.
     */
    public void afterServiceCall() {
        lastServiceCall = System.currentTimeMillis();
    }
}
