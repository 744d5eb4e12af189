// Stand-in for the app library's task completion: completes once with a value or an exception.
package b3;

public class i {
  public boolean done;
  public Object result;
  public Exception error;

  public synchronized void b(Object value) {
    if (done) throw new IllegalStateException("Task is already complete");
    done = true;
    result = value;
  }

  public synchronized void a(Exception exception) {
    if (done) throw new IllegalStateException("Task is already complete");
    done = true;
    error = exception;
  }
}
