import javax.microedition.lcdui.Graphics;

public final class TextRenderer2
{
  /** Floating texts: position (y rises for popups), colour, back end, style, age; -1 age = free. */
  private static int[] posX, posY, startY, color, mode, style, age;

  private static StringBuffer[] texts;

  private static final int SLOTS = 16;

  static void init() {
    posX = new int[SLOTS];
    posY = new int[SLOTS];
    startY = new int[SLOTS];
    color = new int[SLOTS];
    mode = new int[SLOTS];
    style = new int[SLOTS];
    age = new int[SLOTS];
    texts = new StringBuffer[SLOTS];
    for (int i = 0; i < SLOTS; i++)
      texts[i] = new StringBuffer();
    clear();
  }

  static void clear() {
    for (int i = 0; i < SLOTS; i++)
      age[i] = -1;
  }

  // Shows a copy of text at (x, y), top centre. a: colour index (TextDrawer.colors), -1 white;
  // b: back end (0 plain, 1 boxed); style: 6 a large title that stays, 5 a popup, 0-4 a label
  // (popups and labels are small and rise). A new text at the same place and style replaces the old.
  static void show(int x, int y, StringBuffer text, int a, int b, int style) {
    int i = slotFor(x, y, style);
    texts[i].setLength(0);
    texts[i].append(text);
    start(i, x, y, a, b, style);
  }

  static void show(int x, int y, String text, int a, int b, int style) {
    int i = slotFor(x, y, style);
    texts[i].setLength(0);
    texts[i].append(text);
    start(i, x, y, a, b, style);
  }

  static void drawText(int x, int y, StringBuffer text, int a, int b, int style) {
    show(x, y, text, a, b, style);
  }

  static void drawText(int x, int y, String text, int a, int b, int style) {
    show(x, y, text, a, b, style);
  }

  // the slot of a text at the same place, else a free one, else the oldest
  private static int slotFor(int x, int y, int st) {
    int free = -1;
    int oldest = 0;
    for (int i = 0; i < SLOTS; i++) {
      if (age[i] >= 0 && posX[i] == x && startY[i] == y && style[i] == st)
        return i;
      if (age[i] < 0 && free < 0)
        free = i;
      if (age[i] > age[oldest])
        oldest = i;
    }
    return free >= 0 ? free : oldest;
  }

  private static void start(int i, int x, int y, int a, int b, int st) {
    posX[i] = x;
    posY[i] = y;
    startY[i] = y;
    color[i] = a >= 0 ? a : 6;
    mode[i] = b;
    style[i] = st;
    age[i] = 0;
  }

  // one frame: popups and labels rise a pixel and last 24 frames, titles stay 120
  static void flush() {
    for (int i = 0; i < SLOTS; i++) {
      if (age[i] < 0)
        continue;
      age[i]++;
      if (style[i] != 6)
        posY[i]--;
      if (age[i] > (style[i] == 6 ? 120 : 24))
        age[i] = -1;
    }
  }

  static void render(Graphics g) {
    TextDrawer.graphics = g;
    for (int i = 0; i < SLOTS; i++)
      if (age[i] >= 0)
        TextRenderer.drawText(color[i], style[i] == 6 ? 24 : 0, posX[i], posY[i], null, texts[i], mode[i], 2);
  }
}
