// Stand-in for the collection library's array-backed immutable list.
package D3;

public class b0_2 extends I_2 {
  final Object[] items;

  public b0_2(Object... items) {
    this.items = items;
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
