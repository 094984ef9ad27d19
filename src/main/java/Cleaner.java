public final class Cleaner
{
  // Loads every sprite the level has asked for.
  static void run() {
    for (int i = 0; i < Sound.count; i++)
      Screen.spriteWidth(Sound.requested[i]);
  }

  // Frees the sprites the last level asked for.
  static void clear() {
    for (int i = 0; i < Sound.count; i++)
      Screen.resources[Sound.requested[i]] = null;
    Sound.count = 0;
  }
}
