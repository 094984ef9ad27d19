import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextTable
{
  static int language;

  static String[] texts, labels, strings, glyphs;

  static StringBuffer buffer = new StringBuffer();

  static int[] args = new int[16], values = args;

  static int textWidth, maxTextWidth, captionWidth, captionHeight;

  static void load(int lang) {
    // skeleton
  }

  static StringBuffer format(int id) {
    // skeleton
    return null;
  }

  static StringBuffer getText(int id) {
    // skeleton
    return null;
  }

  static void flush(StringBuffer sb, int count, boolean b) {
    // skeleton
  }

  static void drawText(Graphics g, int id, int x, int y, int font, int anchor) {
    // skeleton
  }

  static void drawSubstring(Graphics g, StringBuffer sb, int from, int to, int x, int y, int font, int anchor) {
    // skeleton
  }

  static void drawNumber(Graphics g, int v, int x, int y, int font, boolean flag) {
    // skeleton
  }

  static void drawCaption(Graphics g, int x, int y, int anchor) {
    // skeleton
  }

  static void drawEditCaption(Graphics g, int x, int y, int anchor) {
    // skeleton
  }

  static int thumbLength(int track) {
    // skeleton
    return 0;
  }

  static int thumbOffset(int track) {
    // skeleton
    return 0;
  }
}
