/**
 * The chain: up to 150 units rolling along the track segments. progress is the fixed distance
 * from the segment start (units enter from below 0); flags 512/1024 tell the segment.
 */
public final class Angles
{
  static boolean[] active = new boolean[150];

  static boolean running;

  static int[] progress = new int[150], targets = new int[150];

  static boolean[] moving = new boolean[150];

  static int[] nodeIds = new int[150];

  static int[] posX = new int[150], posY = new int[150], angle = new int[150];

  static byte[] directions = new byte[150], frame = directions;

  static int[] team = new int[150], disguise = new int[150], animIds = new int[150], frames = new int[150];

  static int[] distance = new int[150], deltaX = new int[150], deltaY = new int[150];

  static boolean shieldActive;

  private static int[] flags = new int[150];

  /** Two units touch when their distance is at most one pitch (18 px) and a pixel. */
  private static final int TOUCH = 294912 + 16384;

  static boolean hasFlag(int u, int f) {
    return (flags[u] & f) != 0;
  }

  static void setFlag(int u, int f) {
    flags[u] |= f;
  }

  static void clearFlag(int u, int f) {
    flags[u] &= ~f;
  }

  static int segmentOf(int u) {
    return hasFlag(u, 512) ? 0 : 1;
  }

  static int countActive() {
    int n = 0;
    for (int i = 0; i < 150; i++)
      if (active[i])
        n++;
    return n;
  }

  /** Progress of the chain head on the segment with flag segFlag, or Integer.MIN_VALUE. */
  static int getLevelSpeed(int segFlag) {
    int head = Integer.MIN_VALUE;
    for (int i = 0; i < 150; i++)
      if (active[i] && hasFlag(i, segFlag) && progress[i] > head)
        head = progress[i];
    return head;
  }

  static int progress(int segFlag) {
    return getLevelSpeed(segFlag);
  }

  /** The run of touching same-colour units u belongs to, named by its rearmost unit. */
  static int groupOf(int u) {
    for (int b = behind(u); b != -1 && team[b] == team[u]; b = behind(u))
      u = b;
    return u;
  }

  /** The unit touching u from behind on its segment, or -1. */
  private static int behind(int u) {
    int best = -1;
    int seg = segmentOf(u);
    for (int i = 0; i < 150; i++)
      if (i != u && active[i] && segmentOf(i) == seg && progress[i] <= progress[u]
          && progress[u] - progress[i] <= TOUCH && (progress[i] < progress[u] || i < u)
          && (best == -1 || progress[i] > progress[best]))
        best = i;
    return best;
  }

  /** The unit marked 4096 for drawing that lies highest on the screen, or -1. */
  static int nextByDepth(int y) {
    int best = -1;
    for (int i = 0; i < 150; i++)
      if (active[i] && hasFlag(i, 4096) && (best == -1 || posY[i] < posY[best]))
        best = i;
    return best;
  }

  static void reset() {
    running = false;
    shieldActive = false;
    for (int i = 0; i < 150; i++) {
      active[i] = false;
      moving[i] = false;
      flags[i] = 0;
      progress[i] = 0;
      targets[i] = 0;
      nodeIds[i] = 0;
      posX[i] = Integer.MIN_VALUE;
      posY[i] = Integer.MIN_VALUE;
      angle[i] = 0;
      directions[i] = 0;
      team[i] = 0;
      disguise[i] = 0;
      animIds[i] = -1;
      frames[i] = 0;
      distance[i] = 0;
      deltaX[i] = 0;
      deltaY[i] = 0;
    }
  }
}
