// Stand-in for the event library's handler.
package Y3;

public interface b_2 {
  void a(a_2 event);
}
