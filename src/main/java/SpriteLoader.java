public final class SpriteLoader
{
  // Loads every sprite the level has asked for.
  static void load() {
    for (int i = 0; i < SpriteRequests.count; i++)
      Screen.spriteWidth(SpriteRequests.requested[i]);
  }

  // Frees the sprites the last level asked for.
  static void free() {
    for (int i = 0; i < SpriteRequests.count; i++)
      Screen.resources[SpriteRequests.requested[i]] = null;
    SpriteRequests.count = 0;
  }
}
