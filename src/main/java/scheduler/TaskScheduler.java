/*
 * Exposes one shared INSTANCE; the class declares nothing else.
 */
package scheduler;

public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
}
