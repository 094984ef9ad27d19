import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Markers
{
  static boolean isLit() {
    // skeleton
    return false;
  }

  static boolean isNear() {
    // skeleton
    return false;
  }

  static boolean isFar() {
    // skeleton
    return false;
  }

  static boolean isOpen() {
    // skeleton
    return false;
  }

  static boolean isBlocked() {
    // skeleton
    return false;
  }

  static void drawMark(Graphics g, int x, int y, int w, int h, int step) {
    // skeleton
  }
}
