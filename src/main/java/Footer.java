import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Footer
{
  static boolean[] active = new boolean[8];

  static int add(int deg) {
    // skeleton
    return 0;
  }

  static void trigger(int i) {
    // skeleton
  }

  static void setPosition(int x, int y) {
    // skeleton
  }

  static void setSize(int r) {
    // skeleton
  }

  static void clear() {
    // skeleton
  }

  static void reset() {
    // skeleton
  }

  static void render(Graphics g, int x, int y) {
    // skeleton
  }
}
