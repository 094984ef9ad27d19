/**
 * The level's rules: score target, chain speed and colours, the spawning of new units at the
 * chain's tail and the sweep into the hole after a loss. tiers[tierIndex] is the speed in percent;
 * a lost attempt moves to an easier tier, a won level back.
 */
public final class BoardUtils
{
  static int target, size, tierIndex, roundNumber;

  static int[] tiers = { 100, 88, 76, 64 };

  /** Distance between two touching units: 18 px. */
  private static final int PITCH = 294912;

  /** Speed while the first units rush in, and backwards while the chain is pushed back. */
  private static final int RUSH = 98304, BACK = 49152;

  /** Chain speed (fixed per frame), colours in play, frames since the level began. */
  private static int speed, colours, clock;

  /** Per segment: colour and length of the last run spawned. */
  private static int[] lastTeam = new int[2], runLength = new int[2];

  static void init() {
    tierIndex = 0;
    roundNumber = 0;
    reset();
  }

  static void reset() {
    roundNumber = 0;
    setEntry(GameController.pageIndex, 0, 1);
  }

  /**
   * Sets the rules of page a for round b on a track of c segments; size is the number of units
   * that rush in at the start.
   */
  static void setEntry(int a, int b, int c) {
    int board = lookupIndex(a);
    colours = Math.min(5, 3 + (board >= 6 ? 1 : 0) + (board >= 24 ? 1 : 0) + b / 2);
    if (GameController.subState == 1)
      target = (b + 1) * (400 + board * 20);
    else
      target = 500 + board * 40;
    size = 0;
    for (int seg = 0; seg < c; seg++)
      size += TrackPath.getSegmentEnd(seg) * 3 / 10 / PITCH + 1;
    // two segments press at once, so each runs at four fifths of the speed
    speed = (8192 + board * 120) * tiers[tierIndex] / (c > 1 ? 125 : 100) + b * 1638;
    clock = 0;
    for (int s = 0; s < 2; s++) {
      lastTeam[s] = -1;
      runLength[s] = 0;
    }
    Player.select(colours);
  }

  /** One frame of play: power-ups age, new units enter at each tail, the tails are pushed. */
  static void step() {
    clock++;
    for (int i = 0; i < Animator.ownerIds.length; i++) {
      int u = Animator.ownerIds[i];
      if (u >= 0 && --Animator.steps[i] <= 0) {
        Angles.animIds[u] = -1;
        Angles.clearFlag(u, 8192 | 16384);
        Animator.ownerIds[i] = -1;
      }
    }
    for (int seg = 0; seg < TrackPath.stepIndex; seg++) {
      int tail = tailOf(seg);
      // the first units rush in until the head has covered three tenths of the track
      int v = clock < 480 && Angles.getLevelSpeed(seg == 0 ? 512 : 1024) < TrackPath.getSegmentEnd(seg) * 3 / 10 ? RUSH : speed;
      if (Player.markTimer > 0)
        v = -BACK;
      boolean open = GameController.subState != 0 || HighScores.score < target;
      if (open && v > 0 && (tail == -1 || Angles.progress[tail] >= 0)) {
        // a new unit touches the tail, or starts its own run at the track's start
        int u = spawn(seg, tail != -1 && Angles.progress[tail] <= PITCH ? Angles.progress[tail] - PITCH : -PITCH);
        if (u >= 0)
          tail = u;
      }
      if (tail != -1) {
        if (v < 0 && Angles.progress[tail] + v < -PITCH)
          v = 0;
        Angles.targets[tail] = Angles.progress[tail] + v;
      }
    }
  }

  /** After a loss: every unit rolls on, faster each frame, and is gone once it reaches the hole. */
  static void stepDying() {
    int v = 196608 + GameController.frameCount * 8192;
    for (int u = 0; u < 150; u++) {
      if (!Angles.active[u])
        continue;
      Angles.progress[u] += v;
      if (Angles.progress[u] >= TrackPath.getSegmentEnd(Angles.segmentOf(u))) {
        GameLogic.release(u);
        Angles.active[u] = false;
      } else {
        GameLogic.placeUnit(u);
      }
    }
  }

  static int lookupIndex(int page) {
    return page;
  }

  /** The unit with the least progress on segment seg, or -1. */
  private static int tailOf(int seg) {
    int tail = -1;
    for (int u = 0; u < 150; u++)
      if (Angles.active[u] && Angles.segmentOf(u) == seg && (tail == -1 || Angles.progress[u] < Angles.progress[tail]))
        tail = u;
    return tail;
  }

  /** A new unit at distance at on segment seg, now and then carrying a power-up; -1 if full. */
  private static int spawn(int seg, int at) {
    int u = 0;
    while (u < 150 && Angles.active[u])
      u++;
    if (u == 150)
      return -1;
    int t;
    if (lastTeam[seg] >= 0 && runLength[seg] < 2 && ByteIo.randomInt(100) < 45)
      t = lastTeam[seg];
    else
      do
        t = ByteIo.randomInt(colours);
      while (colours > 1 && t == lastTeam[seg]);
    runLength[seg] = t == lastTeam[seg] ? runLength[seg] + 1 : 1;
    lastTeam[seg] = t;
    GameLogic.addUnit(u, seg, at, t);
    if (clock > 48 && ByteIo.randomInt(24) == 0) {
      for (int i = 0; i < Animator.ownerIds.length; i++) {
        if (Animator.ownerIds[i] < 0) {
          int icon = ByteIo.randomInt(8);
          if (icon == 7)
            icon = 4;
          Animator.ownerIds[i] = u;
          Animator.steps[i] = 720;
          Angles.animIds[u] = (i << 3) | icon;
          Angles.frames[u] = 0;
          Angles.setFlag(u, 8192);
          break;
        }
      }
    }
    return u;
  }
}
