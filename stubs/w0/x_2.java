// Stand-in for the player's available-commands listener event.
package w0;

public class x_2 {
  public final p0.Y_2 commands;

  public x_2(p0.Y_2 commands) {
    this.commands = commands;
  }
}
