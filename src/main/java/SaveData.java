public final class SaveData
{
  /** Hint bits: waiting to be shown / already shown (saved, so a hint shows once). */
  static long unlocked, seen;

  /** The hint on screen 32. */
  static int index;

  static long lifetimeCounter, sessionCounter;

  static int sessionValue;

  // Shows the next waiting hint, unless one is showing now.
  static void update(boolean inMenu) {
    if (GameState.currentScreen != 32 && unlocked != 0L) {
      index = ByteIo.nextSetBit(unlocked, 0);
      unlocked &= ~(1L << index);
      seen |= 1L << index;
      GameState.request(32);
    }
  }

  static void setDirty(boolean inMenu) {
    update(inMenu);
  }
}
