import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The level file's decoration images: set 0..3, index 0..3, loaded from /t<set>_<index>.png.
 */
public final class SpriteSet
{
  private static Image[] images = new Image[16];

  static void addSprite(int set, int index) {
    if (images[(set << 2) + index] == null) {
      try {
        images[(set << 2) + index] = Image.createImage("/t" + set + "_" + index + ".png");
      } catch (java.io.IOException e) {
      }
    }
  }

  /** Draws the decoration with its top-left corner at (x, y), loading it first if needed. */
  static void drawSprite(Graphics g, int set, int index, int x, int y) {
    addSprite(set, index);
    Image img = images[(set << 2) + index];
    int cx = g.getClipX();
    int cy = g.getClipY();
    int cw = g.getClipWidth();
    int ch = g.getClipHeight();
    DisplayInfo.setClip(g, x, y, img.getWidth(), img.getHeight());
    DisplayInfo.drawImage(g, img, x, y, Graphics.TOP | Graphics.LEFT);
    g.setClip(cx, cy, cw, ch);
  }
}
