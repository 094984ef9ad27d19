import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animator
{
  static int[] ownerIds = new int[8], steps = new int[8];

  static int getIconIndex(int animId) {
    // skeleton
    return 0;
  }

  static void reset() {
    // skeleton
  }
}
