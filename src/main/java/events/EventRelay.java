package events;

import messaging.EventOutput;

/**
 * Sends its current value to output whenever it updates while an output is set.
 */
public class EventRelay {
    public EventOutput output;
    public Object value;

    public EventRelay(Object value) {
        this.value = value;
    }

    /**
     * With no output set the value is dropped, not queued, so set output before the first update.
     */
    public void update() {
        if (output != null) {
            output.success(value);
        }
    }
}
