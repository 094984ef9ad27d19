import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer2
{
  static void init() {
    // skeleton
  }

  static void clear() {
    // skeleton
  }

  static void show(int x, int y, StringBuffer text, int a, int b, int style) {
    // skeleton
  }

  static void show(int x, int y, String text, int a, int b, int style) {
    // skeleton
  }

  static void drawText(int x, int y, StringBuffer text, int a, int b, int style) {
    // skeleton
  }

  static void drawText(int x, int y, String text, int a, int b, int style) {
    // skeleton
  }

  static void flush() {
    // skeleton
  }

  static void render(Graphics g) {
    // skeleton
  }
}
