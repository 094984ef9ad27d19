import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonBar
{
  static int[] buttons = { -1, -1 };

  static boolean pressed, labelsVisible = true;

  static void clear() {
    // skeleton
  }

  static void add(int b) {
    // skeleton
  }

  static void reset() {
    // skeleton
  }
}
