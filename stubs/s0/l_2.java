// Stand-in for the messaging library's message id source.
package s0;

public interface l_2 {
  int d();
}
