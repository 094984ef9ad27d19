import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardRenderer
{
  static boolean isSmallScreen() {
    // skeleton
    return false;
  }

  static void setup(int slot, boolean a, boolean b) {
    // skeleton
  }

  static void setupCompact(int slot, boolean a) {
    // skeleton
  }

  static void shutdown() {
    // skeleton
  }

  static void refresh(int mode, boolean a, boolean b) {
    // skeleton
  }

  static void repaint() {
    // skeleton
  }

  static void load(int mode, boolean a) {
    // skeleton
  }

  static void setActive(int slot, boolean a) {
    // skeleton
  }

  static void setActive(int slot, boolean a, boolean b) {
    // skeleton
  }
}
