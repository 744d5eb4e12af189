// Stand-in for the player's available commands.
package p0;

public class Y_2 {}
