// Stand-in for the wallpaper plugin's action.
package W4;

public interface e {
  void e();
}
