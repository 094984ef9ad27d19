import javax.microedition.lcdui.Font;

public final class FontMetrics
{
  /** The three sizes the game draws text in: font 0 small, 18 medium, 24 large. */
  private static Font[] fonts = new Font[3];

  static Font fontFor(int font) {
    int i = font >= 24 ? 2 : font >= 18 ? 1 : 0;
    if (fonts[i] == null) {
      if (i == 2)
        fonts[i] = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
      else if (i == 1)
        fonts[i] = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
      else
        fonts[i] = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    return fonts[i];
  }

  static int lineHeight(int font) {
    return fontFor(font).getHeight();
  }

  static int textWidth(String s, int font) {
    return fontFor(font).stringWidth(s);
  }

  // the small font's width of c (the popups are drawn in it)
  static int charWidth(char c) {
    return fontFor(0).charWidth(c);
  }
}
