// Stand-in for the notification plugin's action with a result.
package h4;

public interface p_2 {
  Object a() throws Exception;
}
