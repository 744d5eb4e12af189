// Stand-in for the media library's tracked key.
package C0;

public class k_2 {
  public Object M;
}
