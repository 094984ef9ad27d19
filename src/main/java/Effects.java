import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Effects
{
  static void init() {
    // skeleton
  }

  static Image[] loadSet(int set, boolean flag) {
    // skeleton
    return null;
  }

  static void drawEffect(Graphics g, int set, Image[] images, int x, int y, int angle) {
    // skeleton
  }

  static int rotationOffset(int angle) {
    // skeleton
    return 0;
  }
}
