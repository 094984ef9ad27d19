/**
 * What the hints know of the player: how its boss fights went, and whether a boss attack has hurt it.
 */
public final class PlayerStatus
{
  /** 0 no boss fight yet, 1 a boss fight begun and not won, 2 the last boss fight won. */
  static int state;

  /** A boss attack has reached the player. */
  static boolean hurt;
}
