import java.io.InputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextTable
{
  static int language;

  /** The texts of the language, index = text id; the four names are one array. */
  static String[] texts, labels, strings, glyphs;

  static StringBuffer buffer = new StringBuffer();

  static int[] args = new int[16], values = args;

  /** Layout of the current screen's text: widest line before wrapping, width available, block size. */
  static int textWidth, maxTextWidth, captionWidth, captionHeight;

  /** Lines of the laid-out text; languages found as /text<n>.txt (n from 0 up). */
  static int lineCount, languageCount;

  private static String[] lines = new String[32];

  private static int captionFont;

  private static StringBuffer formatted = new StringBuffer();

  private static StringBuffer number = new StringBuffer();

  // Reads /text<lang>.txt: UTF-8, line k is text id k.
  static void load(int lang) {
    byte[] data = new byte[4096];
    byte[] chunk = new byte[1024];
    int size = 0;
    try {
      InputStream in;
      if (languageCount == 0)
        while (languageCount < 5 && (in = Game.instance.getClass().getResourceAsStream("/text" + languageCount + ".txt")) != null) {
          in.close();
          languageCount++;
        }
      in = Game.instance.getClass().getResourceAsStream("/text" + lang + ".txt");
      int n;
      do {
        n = ByteIo.readFully(in, chunk, chunk.length);
        if (n > 0) {
          if (size + n > data.length) {
            byte[] grown = new byte[data.length << 1];
            System.arraycopy(data, 0, grown, 0, size);
            data = grown;
          }
          System.arraycopy(chunk, 0, data, size, n);
          size += n;
        }
      } while (n == chunk.length);
      in.close();
      String all = new String(data, 0, size, "UTF-8");
      int count = 1;
      for (int i = 0; i < all.length(); i++)
        if (all.charAt(i) == '\n')
          count++;
      String[] t = new String[count];
      int start = 0;
      for (int k = 0; k < count; k++) {
        int end = all.indexOf('\n', start);
        if (end < 0)
          end = all.length();
        int e = end > start && all.charAt(end - 1) == '\r' ? end - 1 : end;
        t[k] = all.substring(start, e);
        start = end + 1;
      }
      texts = labels = strings = glyphs = t;
      TextDrawer.labels = t;
      language = lang;
    } catch (Exception e) {
    }
  }

  // The text with its %d filled from args[0], in a buffer of its own.
  static StringBuffer format(int id) {
    formatted.setLength(0);
    formatted.append(texts[id]);
    flush(formatted, 1, false);
    return formatted;
  }

  static StringBuffer getText(int id) {
    return format(id);
  }

  // Fills the first count %d of sb with values[0..count-1]; b groups the thousands ("12 345").
  static void flush(StringBuffer sb, int count, boolean b) {
    int from = 0;
    for (int k = 0; k < count; k++) {
      int at = indexOf(sb, from);
      if (at < 0)
        return;
      number.setLength(0);
      appendNumber(number, values[k], b);
      sb.delete(at, at + 2);
      sb.insert(at, number.toString());
      from = at + number.length();
    }
  }

  private static int indexOf(StringBuffer sb, int from) {
    for (int i = from; i < sb.length() - 1; i++)
      if (sb.charAt(i) == '%' && sb.charAt(i + 1) == 'd')
        return i;
    return -1;
  }

  private static void appendNumber(StringBuffer sb, int v, boolean grouped) {
    String digits = String.valueOf(Math.abs(v));
    if (v < 0)
      sb.append('-');
    for (int i = 0; i < digits.length(); i++) {
      if (grouped && i > 0 && (digits.length() - i) % 3 == 0)
        sb.append(' ');
      sb.append(digits.charAt(i));
    }
  }

  // In gold; anchor 2: centred on x, else x is the left edge; y is the top.
  static void drawText(Graphics g, int id, int x, int y, int font, int anchor) {
    TextDrawer.graphics = g;
    TextRenderer.drawText(5, font, DisplayInfo.mapX(x, y), DisplayInfo.mapY(x, y), texts[id], null, 0, anchor);
  }

  static void drawSubstring(Graphics g, StringBuffer sb, int from, int to, int x, int y, int font, int anchor) {
    TextDrawer.graphics = g;
    TextRenderer.drawText(5, font, DisplayInfo.mapX(x, y), DisplayInfo.mapY(x, y), sb.toString().substring(from, to), null, 0, anchor);
  }

  // in gold, centred on x, top at y; flag groups the thousands
  static void drawNumber(Graphics g, int v, int x, int y, int font, boolean flag) {
    number.setLength(0);
    appendNumber(number, v, flag);
    TextDrawer.graphics = g;
    TextRenderer.drawText(5, font, DisplayInfo.mapX(x, y), DisplayInfo.mapY(x, y), null, number, 0, 2);
  }

  // Lays out a screen text: '|' breaks a line, a leading '@' sets it in the small font, and lines
  // wider than maxTextWidth wrap at spaces.
  static void layout(StringBuffer sb, int font) {
    String s = sb.toString();
    int p = 0;
    captionFont = font;
    if (s.length() > 0 && s.charAt(0) == '@') {
      captionFont = 0;
      p = 1;
    }
    Font f = FontMetrics.fontFor(captionFont);
    lineCount = 0;
    textWidth = 0;
    captionWidth = 0;
    while (p <= s.length()) {
      int e = s.indexOf('|', p);
      if (e < 0)
        e = s.length();
      String para = s.substring(p, e);
      textWidth = Math.max(textWidth, f.stringWidth(para));
      wrap(para, f);
      p = e + 1;
    }
    captionHeight = lineCount * f.getHeight();
  }

  private static void wrap(String para, Font f) {
    int ls = 0;
    do {
      int end = para.length();
      if (f.substringWidth(para, ls, end - ls) > maxTextWidth) {
        int cut = -1;
        int fit = ls + 1;
        for (int i = ls + 1; i < para.length() && f.substringWidth(para, ls, i - ls) <= maxTextWidth; i++) {
          fit = i;
          if (para.charAt(i) == ' ')
            cut = i;
        }
        end = cut > ls ? cut : fit;
      }
      addLine(para.substring(ls, end), f);
      ls = end < para.length() && para.charAt(end) == ' ' ? end + 1 : end;
    } while (ls < para.length());
  }

  private static void addLine(String line, Font f) {
    if (lineCount == lines.length) {
      String[] grown = new String[lineCount << 1];
      System.arraycopy(lines, 0, grown, 0, lineCount);
      lines = grown;
    }
    lines[lineCount++] = line;
    captionWidth = Math.max(captionWidth, f.stringWidth(line));
  }

  // The laid-out text in white from (x, y); anchor 2 centres each line in the block.
  static void drawCaption(Graphics g, int x, int y, int anchor) {
    drawLines(g, x, y, anchor, 0, lineCount);
  }

  // The lines of the scrolled window (kind 6) and its scrollbar at the right of the list.
  static void drawEditCaption(Graphics g, int x, int y, int anchor) {
    int top = GameState.scrollTop[GameState.currentScreen];
    int rows = GameState.visibleRows;
    drawLines(g, x, y, anchor, top, Math.min(lineCount, top + rows));
    if (lineCount > rows) {
      int id = GameState.currentScreen;
      int barX = GameState.listX + GameState.listWidth - GameState.sideMargin(id) - Screen.spriteWidth(507);
      SceneRenderer.drawProgressBar(g, barX, y, rows * FontMetrics.lineHeight(captionFont));
    }
  }

  private static void drawLines(Graphics g, int x, int y, int anchor, int from, int to) {
    int lh = FontMetrics.lineHeight(captionFont);
    TextDrawer.graphics = g;
    for (int i = from; i < to; i++) {
      int lx = anchor == 2 ? x + captionWidth / 2 : x;
      int ly = y + (i - from) * lh;
      TextRenderer.drawText(6, captionFont, DisplayInfo.mapX(lx, ly), DisplayInfo.mapY(lx, ly), lines[i], null, 0, anchor);
    }
  }

  // Scrollbar thumb for a track of the given length: the share of the lines shown, at least its two caps.
  static int thumbLength(int track) {
    int rows = GameState.visibleRows;
    if (lineCount <= rows)
      return track;
    return Math.max(track * rows / lineCount, Screen.spriteHeight(636) << 1);
  }

  static int thumbOffset(int track) {
    int rows = GameState.visibleRows;
    if (lineCount <= rows)
      return 0;
    return GameState.scrollTop[GameState.currentScreen] * (track - thumbLength(track)) / (lineCount - rows);
  }
}
