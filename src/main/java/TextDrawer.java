import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextDrawer
{
  static String[] labels;

  static void draw(int style, int font, int x, int y, String text, StringBuffer buf, int flags) {
    // skeleton
  }
}
