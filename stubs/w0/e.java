// Stand-in for the player's events.
package w0;

public class e {}
