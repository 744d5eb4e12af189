// Stand-in for the media library's tracker owner.
package C0;

public class s_2 {
  public j4.c_2 C;
}
