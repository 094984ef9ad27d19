import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FontMetrics
{
  static int lineHeight(int font) {
    // skeleton
    return 0;
  }

  static int textWidth(String s, int font) {
    // skeleton
    return 0;
  }

  static int stringWidth(String s, int font) {
    // skeleton
    return 0;
  }

  static int charWidth(char c) {
    // skeleton
    return 0;
  }
}
