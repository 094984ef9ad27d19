import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextDrawer
{
  /** The loaded texts (TextTable.texts, set by TextTable.load). */
  static String[] labels;

  /** The Graphics both text back ends draw on; the caller sets it before TextRenderer.drawText. */
  static Graphics graphics;

  /** Text colours by index: 0-4 the unit colours (0 lightened to read on dark ground), 5 the gold of the
   * panel titles, 6 white. */
  static final int[] colors = { 0x6F9FFF, 0x00CD00, 0xFF2F2F, 0xFFFF00, 0x8400FF, 0xE9BE03, 0xFFFFFF };

  // Plain text, top at y. style: colour index, -1 keeps the Graphics colour; flags 2: centred on x,
  // else x is the left edge. A coloured text gets a black shadow so it reads on the game scene.
  static void draw(int style, int font, int x, int y, String text, StringBuffer buf, int flags) {
    Graphics g = graphics;
    String s = text != null ? text : buf.toString();
    int anchor = ((flags & 2) != 0 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP;
    g.setFont(FontMetrics.fontFor(font));
    if (style >= 0) {
      g.setColor(0);
      g.drawString(s, x + 1, y + 1, anchor);
      g.setColor(colors[style]);
    }
    g.drawString(s, x, y, anchor);
  }
}
