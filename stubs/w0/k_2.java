// Stand-in for the player's playback exception.
package w0;

public class k_2 extends Exception {}
