/**
 * Sends text drawing by mode: 0 to TextDrawer, 1 to TextBox, and any other mode draws nothing.
 */
public final class TextRenderer
implements GameConstants, Renderable
{
  static void drawText(int style, int font, int x, int y, String text, StringBuffer buffer, int mode, int flags)
  {
    if (mode == 0) { 
      TextDrawer.draw(style, font, x, y, text, buffer, flags);
      return;
    }
    if (mode == 1)
      TextBox.draw(style, font, x, y, text, buffer, flags);
  }
}
