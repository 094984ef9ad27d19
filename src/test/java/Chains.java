/**
 * Sets up boards for the play tests on the game thread: a level to play without hint screens,
 * a chain of chosen colours on the first track of page 0 or 12 (its right edge runs straight down
 * at x 225 from distance 235 px, y = distance - 185) and the aim at a point of that track. These
 * pages bring in units of colours 0-2 only; a chain whose rearmost unit has colour 3 is never
 * pulled back onto them.
 */
final class Chains {
  // Opens page in mode (0 story, 1 level select) and waits until the chain rolls.
  static void play(int mode, int page) {
    GameHarness.call(() -> {
      SaveData.seen = -1L;
      SaveData.unlocked = 0L;
      GameState.enterState(mode, false, page);
    });
    GameHarness.waitUntil("play", () -> GameLogic.ready && GameController.state == 1 && GameState.currentScreen < 0);
  }

  // Replaces the chain: units of colours c, rearmost first, touching, the rearmost at tail px; and
  // a unit of colour 3 at 900 px, so that the opening rush is over. Loads colour load.
  static int[] chain(int tail, int load, int... c) {
    int[] u = new int[c.length];
    GameHarness.call(() -> {
      Angles.reset();
      Animator.reset();
      for (int i = 0; i < c.length; i++) {
        u[i] = i;
        GameLogic.addUnit(i, 0, (tail + 18 * i) << 14, c[i]);
      }
      GameLogic.addUnit(c.length, 0, 900 << 14, 3);
      Player.stop();
      Player.selectPair(load, load);
    });
    return u;
  }

  // Aims at the track point at distance px and fires the loaded unit.
  static void fireAt(int px) {
    GameHarness.call(() -> Player.setAngle(MathUtil.atan2(MathUtil.toFixed(px - 185 - Player.y), MathUtil.toFixed(225 - Player.x))));
    GameHarness.press(GameHarness.DOWN);
  }

  // Moves the chain's head past the hole's centre (far enough that a pull back cannot save it).
  static void toHole() {
    GameHarness.call(() -> {
      int head = 0;
      for (int i = 0; i < 150; i++)
        if (Angles.active[i] && Angles.segmentOf(i) == 0 && (!Angles.active[head] || Angles.progress[i] > Angles.progress[head]))
          head = i;
      Angles.progress[head] = TrackPath.getSegmentEnd(0) + (10 << 14);
    });
  }

  // Waits until the shot has landed and what it started is over.
  static void settle() {
    GameHarness.frames(30);
  }

  static int px(int u) {
    return Angles.progress[u] >> 14;
  }
}
