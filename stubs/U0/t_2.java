// Stand-in for the player's unseekable seek map of a given duration.
package U0;

public class t_2 implements C_2 {
  final long duration;

  public t_2(long duration) {
    this.duration = duration;
  }

  @Override
  public long k() {
    return duration;
  }

  @Override
  public boolean h() {
    return false;
  }
}
