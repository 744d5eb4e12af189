// Stand-in for the player's internal thread owner.
package w0;

public class H_2 {}
