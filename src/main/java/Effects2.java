import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Effects2
{
  static int[] data = new int[9 * 64];

  static int count;

  static int spawn(int type, int x, int y, int vx, int vy) {
    // skeleton
    return 0;
  }

  static int findSlot(int v) {
    // skeleton
    return 0;
  }

  static void update() {
    // skeleton
  }

  static void flush() {
    // skeleton
  }

  static void tick() {
    // skeleton
  }

  static void reset() {
    // skeleton
  }

  static void drawLayer(Graphics g, int layer, int ox, int oy) {
    // skeleton
  }
}
