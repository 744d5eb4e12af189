// Stand-in for the loader library's load result: data, cache key and callback.
package v4;

public class f_2 {
  public l4.d_2 a;
  public Object key;
  public Runnable b;

  public Object a() {
    return key;
  }
}
