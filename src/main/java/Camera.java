/**
 * The boss fight's sequencer. Battle steers the boss toward (targetX, targetY); GameController counts the intro
 * (state 5) down with delay and isSettled, begins the fight with start and leaves it with finish. The page before a
 * fight (screen 41) and the page after it (screen 43) show the texts prev and next give for the boss type and the
 * cursor, the boss page's place among the boss pages.
 */
public final class Camera
{
  /** The point the boss steers toward (fixed point). */
  static int targetX, targetY;

  /** The boss type the camera follows in a fight; -1 while the boss enters or dies. */
  static int trackedId;

  /** True while a fight runs; false once the boss is down. */
  static boolean enabled;

  /** Frames of the boss intro left. */
  static int delay;

  /** The boss page's place among the boss pages (0 = the first). */
  static int cursor;

  /** Text ids: the page before a boss type's first fight (type added), before its second, after a fight by type, after the last boss. */
  private static final int FIRST = 149, AGAIN = 157, LAST = 144;

  private static final int[] AFTER = { 129, 132, 133, 134, 138, 139, 140, 143 };

  /** Counts the intro down; true once it is over. */
  static boolean isSettled() {
    if (delay > 0)
      delay--;
    return delay == 0;
  }

  /** The fight begins (or begins again): the boss moves, play runs, and the page before the fight is shown. */
  static void start() {
    cursor = bossPagesBefore(GameController.pageIndex);
    trackedId = Battle.levelType;
    enabled = true;
    PlayerStatus.state = 1;
    Battle.setMode(0);
    Angles.running = true;
    GameController.setMode(1);
    // on a retry the page is being loaded again; its intro shows the page once it is there
    if (GameLogic.ready)
      GameState.request(41);
  }

  /** The boss's explosions are over: its hint, then on to the tally and the next page, or after the last page to the ending. */
  static void finish() {
    PlayerStatus.state = 2;
    HintManager.setHintBit(17);
    GameController.setMode(GameController.pageIndex == Renderable.pages.length - 1 ? 7 : 2);
    GameState.request(43);
  }

  /** Text id of the page before the fight: the first meeting of each type comes among the first eight boss pages. */
  static int prev(int type, int cursor) {
    return (cursor < AFTER.length ? FIRST : AGAIN) + type;
  }

  /** Text id of the page after the fight. */
  static int next(int type, int cursor) {
    if (cursor == bossPagesBefore(Renderable.pages.length) - 1)
      return LAST;
    return AFTER[type];
  }

  // how many boss pages come before the page
  private static int bossPagesBefore(int page) {
    int n = 0;
    for (int p = 0; p < page; p++) {
      if (GameController.isBossPage(p))
        n++;
    }
    return n;
  }
}
