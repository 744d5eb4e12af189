// Stand-in for the task library's holder of a completion source.
package Q;

public class h_2 {
  public Object B;
}
