import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Collision
{
  static int[] hitPoint = new int[2];

  static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
    // skeleton
    return false;
  }

  static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
    // skeleton
    return false;
  }

  static boolean clipLine(int rx, int ry, int rw, int rh, int x1, int y1, int x2, int y2, boolean a, boolean b) {
    // skeleton
    return false;
  }
}
