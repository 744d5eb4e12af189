// Stand-in for the player's metadata.
package p0;

public class o_2 {}
