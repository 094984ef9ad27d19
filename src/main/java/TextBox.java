/*
 * Draws a text on a dark filled box framed in the text's colour, padded 6 px on each side and 3 px
 * above and below, then draws the text itself through TextDrawer.draw.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextBox
{
  // The text on a dark box framed in the text's colour; the parameters are TextDrawer.draw's.
  static void draw(int style, int font, int x, int y, String text, StringBuffer buf, int flags) {
    Graphics g = TextDrawer.graphics;
    String s = text != null ? text : buf.toString();
    Font f = FontMetrics.fontFor(font);
    int color = style >= 0 ? TextDrawer.colors[style] : g.getColor();
    int w = f.stringWidth(s) + 12;
    int h = f.getHeight() + 6;
    int left = (flags & 2) != 0 ? x - w / 2 : x - 6;
    int lx = left - x;
    int bx = TextDrawer.left(x, lx, -3, h);
    int by = TextDrawer.top(y, lx, -3, w);
    // Turned displays run the text along the screen's height, so the box's width and height swap
    // before it is filled.
    if (DisplayInfo.orientation != 1) {
      int t = w;
      w = h;
      h = t;
    }
    g.setColor(0x292008);
    g.fillRect(bx, by, w, h);
    g.setColor(color);
    g.drawRect(bx, by, w - 1, h - 1);
    // Style -1 keeps the frame colour just set and draws no shadow.
    TextDrawer.draw(-1, font, x, y, s, null, flags);
  }
}
