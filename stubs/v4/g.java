// Stand-in for the loader library's entry: its load result and follow-up.
package v4;

public class g {
  public f_2 f;
  public Runnable e;
}
