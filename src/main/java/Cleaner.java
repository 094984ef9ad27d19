import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Cleaner
{
  static void run() {
    // skeleton
  }

  static void clear() {
    // skeleton
  }
}
