/**
 * The save slot: the progress the record store keeps (Config.save writes it, Config.load reads
 * it). While a game runs the live fields (GameController, BoardUtils) change; refresh takes them
 * into the slot once a result is settled, and setup, setActive and load give them back to the
 * game. Only the story (mode 0) has a place to go on from; a level-select game (mode 1) keeps none.
 */
public final class SaveSlot
{
  /** The game mode whose progress is live: 0 story, 1 level select, -1 none yet. */
  static int slot = -1;
  /** The story's place: GameController.pageIndex, savedIndex and BoardUtils.tierIndex. */
  static int page, saved, tier;
  /** GameController.maxIndex and unlockedFlags. */
  static int highest = -1;
  static boolean[] opened = { true, false };

  static boolean isSmallScreen() {
    return Math.min(Screen.instance.getWidth(), Screen.instance.getHeight()) < 176;
  }

  // At start, after GameController.resetAll has set its defaults: the saved progress comes back.
  static void setup(int slot, boolean restore, boolean b) {
    SaveSlot.slot = slot;
    if (restore)
      apply();
  }

  static void setupCompact(int slot, boolean restore) {
    setup(slot, restore, false);
  }

  // At exit: take what the open game has settled and write it.
  static void shutdown() {
    if (slot >= 0)
      refresh(slot, false, false);
    repaint();
  }

  // A result is settled: the slot takes the progress, and the story's place when mode is 0.
  static void refresh(int mode, boolean a, boolean b) {
    highest = GameController.maxIndex;
    opened[0] = GameController.unlockedFlags[0];
    opened[1] = GameController.unlockedFlags[1];
    if (mode == 0) {
      page = GameController.pageIndex;
      saved = GameController.savedIndex;
      tier = BoardUtils.tierIndex;
    }
  }

  static void repaint() {
    Config.save();
  }

  // A mode opens (GameController.openPage/openPageAt, which set subState themselves).
  static void load(int mode, boolean a) {
    slot = mode;
    apply();
  }

  // Play (0) or level select (1) is chosen in the menu: that mode's game comes next.
  static void setActive(int slot, boolean a) {
    SaveSlot.slot = slot;
    GameController.subState = slot;
    apply();
  }

  // A new game: the story starts again from its first page.
  static void setActive(int slot, boolean a, boolean b) {
    if (slot == 0) {
      page = 0;
      saved = 0;
      tier = 0;
    }
    setActive(slot, a);
  }

  private static void apply() {
    GameController.maxIndex = highest;
    GameController.unlockedFlags[0] = opened[0];
    GameController.unlockedFlags[1] = opened[1];
    GameController.pageIndex = page;
    GameController.savedIndex = saved;
    BoardUtils.tierIndex = tier;
  }
}
