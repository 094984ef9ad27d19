import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextDrawer
{
  /** The loaded texts (TextTable.texts, set by TextTable.load). */
  static String[] labels;

  /** The Graphics both text back ends draw on; the caller sets it before TextRenderer.drawText. */
  static Graphics graphics;

  /** Text colours by index: 0-4 the unit colours (0 lightened to read on dark ground), 5 the gold of the
   * panel titles, 6 white. */
  static final int[] colors = { 0x6F9FFF, 0x00CD00, 0xFF2F2F, 0xFFFF00, 0x8400FF, 0xE9BE03, 0xFFFFFF };

  /** Ground colour of a turned text's image, made see-through before it is drawn. */
  private static final int KEY = 0x010101;

  // Plain text, top at y. style: colour index, -1 keeps the Graphics colour; flags 2: centred on x,
  // else x is the left edge. A coloured text gets a black shadow so it reads on the game scene.
  // (x, y) is a screen point; on a turned display the text runs along the display's logical x.
  static void draw(int style, int font, int x, int y, String text, StringBuffer buf, int flags) {
    Graphics g = graphics;
    String s = text != null ? text : buf.toString();
    Font f = FontMetrics.fontFor(font);
    int color = style >= 0 ? colors[style] : g.getColor();
    if (DisplayInfo.orientation == 1) {
      int anchor = ((flags & 2) != 0 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP;
      g.setFont(f);
      if (style >= 0) {
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, anchor);
      }
      g.setColor(color);
      g.drawString(s, x, y, anchor);
      return;
    }
    int w = f.stringWidth(s) + 1;
    int h = f.getHeight() + 1;
    Image img = Image.createImage(w, h);
    Graphics ig = img.getGraphics();
    ig.setColor(KEY);
    ig.fillRect(0, 0, w, h);
    ig.setFont(f);
    if (style >= 0) {
      ig.setColor(0);
      ig.drawString(s, 1, 1, Graphics.TOP | Graphics.LEFT);
    }
    ig.setColor(color);
    ig.drawString(s, 0, 0, Graphics.TOP | Graphics.LEFT);
    int[] px = new int[w * h];
    img.getRGB(px, 0, w, 0, 0, w, h);
    for (int i = 0; i < px.length; i++)
      if ((px[i] & 0xFFFFFF) == KEY)
        px[i] = 0;
    img = Image.createRGBImage(px, w, h, true);
    int lx = (flags & 2) != 0 ? -w / 2 : 0;
    g.drawRegion(img, 0, 0, w, h, DisplayInfo.orientation == 2 ? Sprite.TRANS_ROT270 : Sprite.TRANS_ROT90,
        left(x, lx, 0, h), top(y, lx, 0, w), Graphics.TOP | Graphics.LEFT);
  }

  // The screen left edge and top of a rectangle that lies at (lx, ly), w x h, in the display's logical
  // directions from the screen point (x, y).
  static int left(int x, int lx, int ly, int h) {
    if (DisplayInfo.orientation == 2)
      return x + ly;
    if (DisplayInfo.orientation == 4)
      return x - ly - h;
    return x + lx;
  }

  static int top(int y, int lx, int ly, int w) {
    if (DisplayInfo.orientation == 2)
      return y - lx - w;
    if (DisplayInfo.orientation == 4)
      return y + lx;
    return y + ly;
  }
}
