// Stand-in for the app library's named app registry.
package I3;

import java.util.HashMap;
import java.util.Map;

public class g {
  public static final Map<String, g> apps = new HashMap<>();
  public boolean acted;

  public static g f(String name) {
    g app = apps.get(name);
    if (app == null) throw new IllegalStateException("No app named " + name);
    return app;
  }

  public void b() {
    acted = true;
  }
}
