import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SaveData
{
  static long unlocked, seen;

  static int index;

  static long lifetimeCounter, sessionCounter;

  static int sessionValue;

  static void update(boolean inMenu) {
    // skeleton
  }

  static void setDirty(boolean inMenu) {
    // skeleton
  }
}
