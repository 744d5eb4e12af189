/*
 * Immutable pairing of a TaskScheduler with a TimeUnit, both fixed at construction.
 */
package measurement;

import java.util.concurrent.TimeUnit;
import scheduler.TaskScheduler;

public class PoolSettings {
    public final TaskScheduler scheduler;
    public final TimeUnit timeUnit;

    public PoolSettings(TaskScheduler scheduler, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.timeUnit = timeUnit;
    }
}
