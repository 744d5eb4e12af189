// Stand-in for the component library's optional provider: a value set once.
package P3;

public class p_2 {
  public static final Object d = new Object();
  public A1.a_2 a = new A1.a_2();
  public Object b = d;
}
