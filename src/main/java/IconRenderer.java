import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IconRenderer
{
  static void drawItem(Graphics g, int textId, int x, int y, int font) {
    // skeleton
  }

  static void drawIcon(Graphics g, int textId, int x, int y, int font) {
    // skeleton
  }
}
