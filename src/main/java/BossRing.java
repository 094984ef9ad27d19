import javax.microedition.lcdui.Graphics;

/**
 * The parts that circle a boss: they orbit its centre at the ring's radius, and a triggered part flies out to where
 * the player stands, hurts the player if it reaches it, and goes back to its place on the ring.
 */
public final class BossRing
{
  /** Tile the parts are drawn with (frame 0 on the ring, 1 in flight). */
  private static final int TILE = 34;

  /** Degrees the ring turns each frame. */
  private static final int TURN = 3;

  /** Pixels a launched part covers each frame along its longer axis. */
  private static final int SPEED = 4;

  /** True while the part is launched. */
  static boolean[] active = new boolean[8];

  private static boolean[] used = new boolean[8];

  /** Place on the ring in degrees. */
  private static int[] degree = new int[8];

  /** Position (fixed point), step per frame while launched and frames of flight left. */
  private static int[] partX = new int[8], partY = new int[8], stepX = new int[8], stepY = new int[8], flight = new int[8];

  /** Centre of the ring and its radius (fixed point). */
  private static int centerX, centerY, radius;

  /** Puts a part on the ring at deg degrees; returns its index. */
  static int add(int deg) {
    int i = 0;
    while (used[i])
      i++;
    used[i] = true;
    active[i] = false;
    degree[i] = deg;
    place(i);
    return i;
  }

  /** Launches part i toward the player; i < 0 (no part yet) is ignored. */
  static void trigger(int i) {
    if (i < 0)
      return;
    int dx = (Player.x << 14) - partX[i];
    int dy = (Player.y << 14) - partY[i];
    int frames = Math.max(Math.abs(dx), Math.abs(dy)) / (SPEED << 14) + 1;
    stepX[i] = dx / frames;
    stepY[i] = dy / frames;
    flight[i] = frames;
    active[i] = true;
  }

  /** Moves the ring's centre to (x, y) (fixed point) and moves the parts one frame on. */
  static void setPosition(int x, int y) {
    centerX = x;
    centerY = y;
    int w = TileDrawer.tileSpan(TILE);
    int h = TileDrawer.tileHeight(TILE);
    int pw = (SceneRenderer3.sprites[0].getWidth() << 1) / 3;
    int ph = (SceneRenderer3.sprites[0].getHeight() << 1) / 3;
    for (int i = 0; i < used.length; i++) {
      if (!used[i])
        continue;
      degree[i] = (degree[i] + TURN) % 360;
      if (!active[i]) {
        place(i);
        continue;
      }
      partX[i] += stepX[i];
      partY[i] += stepY[i];
      if (Collision.intersects(MathUtil.toInt(partX[i]) - w / 2, MathUtil.toInt(partY[i]) - h / 2, w, h, Player.x - pw / 2, Player.y - ph / 2, pw, ph)) {
        Health.damage(2);
        Messenger.post(24);
        active[i] = false;
      } else if (--flight[i] < 0) {
        active[i] = false;
      }
    }
  }

  /** Sets the ring's radius (fixed point); a boss with a ring starts behind its shield. */
  static void setSize(int r) {
    radius = r;
    Angles.shieldActive = true;
  }

  /** Drops every part. */
  static void clear() {
    for (int i = 0; i < used.length; i++) {
      used[i] = false;
      active[i] = false;
    }
  }

  /** A new battle: no parts, no ring, no shield. */
  static void reset() {
    clear();
    radius = 0;
    centerX = 0;
    centerY = 0;
    Angles.shieldActive = false;
  }

  static void render(Graphics g, int x, int y) {
    if (Battle.isFinished())
      return;
    for (int i = 0; i < used.length; i++) {
      if (used[i])
        TileDrawer.drawTileWithBorder(g, TILE, MathUtil.toInt(partX[i]) + x, MathUtil.toInt(partY[i]) + y, active[i] ? 1 : 0);
    }
  }

  // the part's place on the ring
  private static void place(int i) {
    int a = degree[i] * 102942 / 360;
    partX[i] = centerX + MathUtil.mul(radius, MathUtil.cos(a));
    partY[i] = centerY + MathUtil.mul(radius, MathUtil.sin(a));
  }
}
