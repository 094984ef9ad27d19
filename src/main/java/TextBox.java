import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
    g.setColor(0x292008);
    g.fillRect(left, y - 3, w, h);
    g.setColor(color);
    g.drawRect(left, y - 3, w - 1, h - 1);
    TextDrawer.draw(-1, font, x, y, s, null, flags);
  }
}
