// Stand-in for the event library's event.
package Y3;

public class a_2 {}
