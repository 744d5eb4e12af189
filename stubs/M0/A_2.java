// Stand-in for the player's media period id: period uid and ad group (-1 when not an ad).
package M0;

import java.util.Objects;

public class A_2 {
  public final Object a;
  public final int adGroup;

  public A_2(Object a, int adGroup) {
    this.a = a;
    this.adGroup = adGroup;
  }

  public boolean b() {
    return adGroup != -1;
  }

  @Override
  public boolean equals(Object other) {
    // This stub compares only the uid and ad group, unlike the player's period id, which also
    // compares the ad index and window sequence number.
    return other instanceof A_2 && ((A_2) other).a.equals(a) && ((A_2) other).adGroup == adGroup;
  }

  @Override
  public int hashCode() {
    return Objects.hash(a, adGroup);
  }
}
