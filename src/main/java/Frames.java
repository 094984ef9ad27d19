import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Frames
{
  static int skinCount = 5;

  static Image[] unitImages;

  static Image rotate(int[] src, int[] dst, int w, int h, int angle) {
    // skeleton
    return null;
  }
}
