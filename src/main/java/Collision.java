/**
 * Rectangle tests in any unit (pixels or fixed point, as long as both sides use the same).
 */
public final class Collision
{
  /** Where the last clipLine segment leaves the rectangle (or enters it, when asked). */
  static int[] hitPoint = new int[2];

  /**
   * True when the rectangles (left, top, width, height) overlap or touch: the boss's falling objects start just
   * above the field, their lower edge on its top edge (Battle.update, Projectiles.update), and must live on.
   */
  static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
    return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
  }

  static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
    return intersects(x1, y1, w1, h1, x2, y2, w2, h2);
  }

  /**
   * True when the segment (x1, y1)-(x2, y2) meets the rectangle. With store set, hitPoint gets the point where the
   * segment leaves the rectangle, or (x2, y2) when that end lies inside; with entry set it gets the point where the
   * segment enters it instead.
   */
  static boolean clipLine(int rx, int ry, int rw, int rh, int x1, int y1, int x2, int y2, boolean entry, boolean store) {
    long dx = (long)x2 - x1;
    long dy = (long)y2 - y1;
    long[] p = { -dx, dx, -dy, dy };
    long[] q = { (long)x1 - rx, (long)rx + rw - x1, (long)y1 - ry, (long)ry + rh - y1 };
    // the segment parameter, 1 << 16 being the whole segment
    long t0 = 0;
    long t1 = 1 << 16;
    for (int i = 0; i < 4; i++) {
      if (p[i] == 0) {
        if (q[i] < 0)
          return false;
      } else {
        long t = (q[i] << 16) / p[i];
        if (p[i] < 0) {
          if (t > t0)
            t0 = t;
        } else if (t < t1) {
          t1 = t;
        }
      }
    }
    if (t0 > t1)
      return false;
    if (store) {
      long t = entry ? t0 : t1;
      hitPoint[0] = (int)(x1 + (dx * t >> 16));
      hitPoint[1] = (int)(y1 + (dy * t >> 16));
    }
    return true;
  }
}
