import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The logical, orientation-aware drawing layer. Orientation 1 draws as is; on a landscape canvas
 * the logical screen is turned: in 2 logical (x, y) is physical (y, Screen.height - x), in 4 it is
 * (Screen.width - y, x). Logical width/height are the physical ones swapped in 2 and 4.
 */
public final class DisplayInfo
{
  static int orientation = 1, mode = 1, flags = 1;

  static int width, height, centerX, centerY;

  static int[] keyFlags = { 4096, 8192, 16384, 32768, 65536, 4194304, 8388608 };

  static void update() {
    orientation = Screen.width <= Screen.height ? 1 : 2;
    mode = orientation;
    flags = orientation;
    if (orientation == 1) {
      width = Screen.width;
      height = Screen.height;
    } else {
      width = Screen.height;
      height = Screen.width;
    }
    centerX = width / 2;
    centerY = height / 2;
  }

  static boolean isUpright() {
    return orientation == 1;
  }

  static boolean isRotatedLeft() {
    return orientation == 2;
  }

  static boolean isRotatedRight() {
    return orientation == 4;
  }

  static boolean isPortrait() {
    return width < height;
  }

  static boolean isLandscape() {
    return !isPortrait();
  }

  static boolean isSmallDisplay() {
    return Math.min(width, height) < 176;
  }

  static boolean isMediumDisplay() {
    return Math.min(width, height) >= 176 && Math.min(width, height) < 240;
  }

  static boolean isLargeDisplay() {
    return Math.min(width, height) >= 240;
  }

  static boolean isWide() {
    return height >= 400;
  }

  static int mapX(int x, int y) {
    if (orientation == 2)
      return y;
    if (orientation == 4)
      return Screen.width - y;
    return x;
  }

  static int mapY(int x, int y) {
    if (orientation == 2)
      return Screen.height - x;
    if (orientation == 4)
      return x;
    return y;
  }

  /** Physical x of a physical point moved d along logical +x. */
  static int shiftX(int x, int d) {
    return orientation == 1 ? x + d : x;
  }

  /** Physical y of a physical point moved d along logical +x. */
  static int shiftY(int y, int d) {
    if (orientation == 2)
      return y - d;
    if (orientation == 4)
      return y + d;
    return y;
  }

  // the physical rectangle of the logical one (x, y, w, h), as {x, y, w, h}
  private static int[] rect = new int[4];

  private static void mapRect(int x, int y, int w, int h) {
    if (orientation == 2) {
      rect[0] = y;
      rect[1] = Screen.height - x - w;
      rect[2] = h;
      rect[3] = w;
    } else if (orientation == 4) {
      rect[0] = Screen.width - y - h;
      rect[1] = x;
      rect[2] = h;
      rect[3] = w;
    } else {
      rect[0] = x;
      rect[1] = y;
      rect[2] = w;
      rect[3] = h;
    }
  }

  static void setClip(Graphics g, int x, int y, int w, int h) {
    mapRect(x, y, w, h);
    g.setClip(rect[0], rect[1], rect[2], rect[3]);
  }

  static void clipRect(Graphics g, int x, int y, int w, int h) {
    mapRect(x, y, w, h);
    g.clipRect(rect[0], rect[1], rect[2], rect[3]);
  }

  static void fillRect(Graphics g, int x, int y, int w, int h) {
    mapRect(x, y, w, h);
    g.fillRect(rect[0], rect[1], rect[2], rect[3]);
  }

  /** Narrows the clip to the panel rectangle; what follows draws only inside it. */
  static void fillPanel(Graphics g, int x, int y, int w, int h) {
    clipRect(g, x, y, w, h);
  }

  /** Lays the panel's ground over the rectangle, inside the current clip. */
  static void drawPanelBorder(Graphics g, int x, int y, int w, int h) {
    int color = g.getColor();
    g.setColor(0x1c2430);
    fillRect(g, x, y, w, h);
    g.setColor(color);
  }

  /** A linear blend from (r1,g1,b1) to (r2,g2,b2), along y when vertical, else along x. */
  static void fillGradient(Graphics g, int x, int y, int w, int h, int r1, int g1, int b1, int r2, int g2, int b2, boolean vertical) {
    int color = g.getColor();
    int steps = vertical ? h : w;
    for (int i = 0; i < steps; i++) {
      g.setColor(r1 + (r2 - r1) * i / steps, g1 + (g2 - g1) * i / steps, b1 + (b2 - b1) * i / steps);
      if (vertical)
        fillRect(g, x, y + i, w, 1);
      else
        fillRect(g, x + i, y, 1, h);
    }
    g.setColor(color);
  }

  /** A line between the logical pixels (x1, y1) and (x2, y2). */
  static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
    mapRect(x1, y1, 1, 1);
    int px = rect[0];
    int py = rect[1];
    mapRect(x2, y2, 1, 1);
    g.drawLine(px, py, rect[0], rect[1]);
  }

  static void drawImage(Graphics g, int id, int x, int y, int anchor) {
    drawImage(g, sprite(id), x, y, anchor);
  }

  static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
    drawRegion(g, img, 0, 0, img.getWidth(), img.getHeight(), false, x, y, anchor);
  }

  static void drawImage(Graphics g, Image img, int w, int h) {
    MenuDecor.tileImage(g, img, w, h);
  }

  static void drawOverlay(Graphics g, Image img, int w, int h) {
    MenuDecor.tileImage(g, img, w, h);
  }

  static void drawFrame(Graphics g, int id, int x, int y, int anchor) {
    drawImage(g, id, x, y, anchor);
  }

  /** The image mirrored left to right, its logical top-left corner at (x, y). */
  static void drawMirrored(Graphics g, Image img, int x, int y) {
    drawRegion(g, img, 0, 0, img.getWidth(), img.getHeight(), true, x, y, Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Sprite id turned with the display; its own top-left corner lies at the physical point (x, y),
   * so a strip runs up the screen in 2 and down it in 4.
   */
  static void drawRotatedSprite(Graphics g, int id, int x, int y) {
    Image img = sprite(id);
    // the turned image's corner: bottom-left in 2, top-right in 4, placed from its top-left
    if (orientation == 2)
      g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_ROT270, x, y - img.getWidth(), Graphics.TOP | Graphics.LEFT);
    else if (orientation == 4)
      g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_ROT90, x - img.getHeight(), y, Graphics.TOP | Graphics.LEFT);
    else
      g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
  }

  /** The w x h region of sprite id at sheet x srcX, centred on (cx, cy); the clip is left alone. */
  static void drawFrameRegion(Graphics g, int id, int cx, int cy, int w, int h, int srcX) {
    Image img = sprite(id);
    drawRegion(g, img, srcX, 0, w, h, false, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
  }

  /**
   * Sprite id repeated along x (horizontal) or y to cover exactly length px; the anchor places the
   * whole strip, and the last piece is cut so that nothing lies past length.
   */
  static void drawStretched(Graphics g, int id, int x, int y, int length, int anchor, boolean horizontal) {
    Image img = sprite(id);
    int iw = img.getWidth();
    int ih = img.getHeight();
    int w = horizontal ? length : iw;
    int h = horizontal ? ih : length;
    x = anchorX(x, w, anchor);
    y = anchorY(y, h, anchor);
    int step = horizontal ? iw : ih;
    for (int off = 0; off < length; off += step) {
      int part = Math.min(step, length - off);
      if (horizontal)
        drawRegion(g, img, 0, 0, part, ih, false, x + off, y, Graphics.TOP | Graphics.LEFT);
      else
        drawRegion(g, img, 0, 0, iw, part, false, x, y + off, Graphics.TOP | Graphics.LEFT);
    }
  }

  static int imageWidth(int id) {
    return Screen.spriteWidth(id);
  }

  static int imageHeight(int id) {
    return Screen.spriteHeight(id);
  }

  private static Image sprite(int id) {
    // spriteWidth loads the sprite on first use
    Screen.spriteWidth(id);
    return (Image)Screen.resources[id].payload;
  }

  private static int anchorX(int x, int w, int anchor) {
    if ((anchor & Graphics.HCENTER) != 0)
      return x - w / 2;
    if ((anchor & Graphics.RIGHT) != 0)
      return x - w;
    return x;
  }

  private static int anchorY(int y, int h, int anchor) {
    if ((anchor & Graphics.VCENTER) != 0)
      return y - h / 2;
    if ((anchor & Graphics.BOTTOM) != 0)
      return y - h;
    return y;
  }

  /**
   * Draws the sw x sh region of img at (sx, sy), mirrored left to right when mirror is set, as a
   * box placed at the logical point (x, y) by anchor, turned with the display.
   */
  private static void drawRegion(Graphics g, Image img, int sx, int sy, int sw, int sh, boolean mirror, int x, int y, int anchor) {
    mapRect(anchorX(x, sw, anchor), anchorY(y, sh, anchor), sw, sh);
    int transform;
    if (orientation == 2)
      transform = mirror ? Sprite.TRANS_MIRROR_ROT270 : Sprite.TRANS_ROT270;
    else if (orientation == 4)
      transform = mirror ? Sprite.TRANS_MIRROR_ROT90 : Sprite.TRANS_ROT90;
    else
      transform = mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
    g.drawRegion(img, sx, sy, sw, sh, transform, rect[0], rect[1], Graphics.TOP | Graphics.LEFT);
  }
}
