import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Health
{
  static void damage(int k) {
    // skeleton
  }

  static void heal() {
    // skeleton
  }
}
