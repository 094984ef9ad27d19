import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Config
{
  static boolean frameSkip, hideLabels, inputBlocked;
  static boolean sound = true;
  static int step = -1;

  static void load() {
    // skeleton
  }

  static void save() {
    // skeleton
  }

  static void resetConfig() {
    // skeleton
  }

  static void init() {
    // skeleton
  }

  static boolean isStep(int n) {
    // skeleton
    return false;
  }

  static void advance() {
    // skeleton
  }
}
