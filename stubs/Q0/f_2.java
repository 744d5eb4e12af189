// Stand-in for the messaging library's message id callback.
package Q0;

public interface f_2 {
  void a(int messageId);
}
