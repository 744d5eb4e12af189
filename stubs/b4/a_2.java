// Stand-in for the component library's provider.
package b4;

public interface a_2 {
  Object get();
}
