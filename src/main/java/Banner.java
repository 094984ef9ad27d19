import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Banner
{
  static int bannerIndex = -1;

  static void loadBanner(int board) {
    // skeleton
  }

  static void addBanner(int x, int y, short size) {
    // skeleton
  }

  static void render(Graphics g, int x, int y) {
    // skeleton
  }

  static void reset() {
    // skeleton
  }
}
