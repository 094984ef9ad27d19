import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSet
{
  static void addSprite(int set, int index) {
    // skeleton
  }

  static void drawSprite(Graphics g, int set, int index, int x, int y) {
    // skeleton
  }
}
