// Stand-in for the player's virtual media source.
package h1;

public class b_2 {}
