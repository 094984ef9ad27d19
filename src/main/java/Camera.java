import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Camera
{
  static int targetX, targetY, trackedId;

  static boolean enabled;

  static int delay, cursor;

  static boolean isSettled() {
    // skeleton
    return false;
  }

  static void start() {
    // skeleton
  }

  static void finish() {
    // skeleton
  }

  static int prev(int type, int cursor) {
    // skeleton
    return 0;
  }

  static int next(int type, int cursor) {
    // skeleton
    return 0;
  }
}
