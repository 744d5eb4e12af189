// Stand-in for the task library's completion source: completes once with a value or an exception.
package r;

public class h_2 {
  public boolean done;
  public Object result;
  public Exception error;

  public void j(Object value) {
    complete(value, null);
  }

  public void k(Exception exception) {
    complete(null, exception);
  }

  synchronized void complete(Object value, Exception exception) {
    if (done) throw new IllegalStateException("Task is already complete");
    done = true;
    result = value;
    error = exception;
  }
}
