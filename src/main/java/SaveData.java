public final class SaveData
{
  /** Hint bits: waiting to be shown / already shown (saved, so a hint shows once). */
  static long unlocked, seen;

  /** The hint on screen 32. */
  static int index;

  static long lifetimeCounter, sessionCounter;

  static int sessionValue;

  // Shows the next waiting hint, unless one is showing now; it also waits while the alert or a boss page is up,
  // so that the hint goes back to the screen it covers.
  static void update(boolean inMenu) {
    int screen = GameState.currentScreen;
    if (screen == 24 || screen >= 41)
      return;
    if (screen != 32 && unlocked != 0L) {
      index = ByteIo.nextSetBit(unlocked, 0);
      unlocked &= ~(1L << index);
      seen |= 1L << index;
      GameState.request(32);
    }
  }
}
