import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Transition
{
  static void start() {
    // skeleton
  }

  static void addPoint(int x, int y) {
    // skeleton
  }

  static void commit() {
    // skeleton
  }

  static void reset() {
    // skeleton
  }
}
