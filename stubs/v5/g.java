// Stand-in for the language runtime's parameter null check.
package v5;

public class g {
  public static void e(Object value, String name) {
    checks.Checks.notNull(value, name);
  }
}
