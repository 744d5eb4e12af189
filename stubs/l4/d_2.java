// Stand-in for the loader library's data.
package l4;

public class d_2 {
  public Object A;
}
