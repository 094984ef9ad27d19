/*
 * Draws menu decoration. Shaded triangle arrows point a way that depends on
 * DisplayInfo.orientation, glow rectangles are made from opacity percentages, and a tile image
 * fills a background area. blendColor supplies the arrow shades, and resetMenu marks the menu
 * dirty before laying the screen out again.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuDecor
implements GameConstants, Renderable, GameRenderable
{
  static Image[] glowImages = new Image["ZP<(\u0014".length()];

  /**
   * Mixes each channel linearly, with alpha as a percentage clamped to 0 to 100. Example: from
   * 0x000000 to 0xFFFFFF at 50 gives 0x7F7F7F.
   */
  private static int blendColor(int from, int to, int alpha)
  {
    if (alpha > 100) return to;
    if (alpha < 0) return from;
    int blue = (from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * alpha / 100;
    int green = (from >> 8 & 0xFF) + ((to >> 8 & 0xFF) - (from >> 8 & 0xFF)) * alpha / 100;
    int red = (from >> 16 & 0xFF) + ((to >> 16 & 0xFF) - (from >> 16 & 0xFF)) * alpha / 100;
    return ((red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
  }

  static void resetMenu() {
    Screen.menuDirty = true;
    Screen.menuState = 3;
    Screen.layout();
    DisplayInfo.update();
  }

  /**
   * Vertical lines shrink by two pixels and step one pixel left. With halfSize 6 they are 12, 10,
   * 8, 6, 4 and 2 pixels tall and form a triangle pointing left; drawArrowRight steps right
   * instead.
   */
  private static void drawArrowLeft(Graphics gfx, int sx, int sy, int halfSize, int color) {
    gfx.setColor(color);
    int cx = DisplayInfo.mapX(sx, sy);
    int cy = DisplayInfo.mapY(sx, sy) - (halfSize - 1);
    int len = (halfSize << 1) - 1;
    while (len >= 0) {
      gfx.drawLine(cx, cy, cx, cy + len);
      len -= 2;
      cy += 1;
      cx -= 1;
    }
  }

  private static void drawArrowRight(Graphics gfx, int sx, int sy, int halfSize, int color) {
    gfx.setColor(color);
    int cx = DisplayInfo.mapX(sx, sy);
    int cy = DisplayInfo.mapY(sx, sy) - (halfSize - 1);
    int len = (halfSize << 1) - 1;
    while (len >= 0) {
      gfx.drawLine(cx, cy, cx, cy + len);
      len -= 2;
      cy += 1;
      cx += 1;
    }
  }

  static void drawUpArrow(Graphics gfx, int x, int y, int w, int h, int step, int flag) {
    // Draws three nested triangles of half size 6, 4 and 2, largest first, at alpha 100-2·step,
    // 100-step and 100. Example: a step of 20 gives 60, 80 and 100.
    int alpha = 100 - (step << 1);
    for (int i = 0; i < 3; i++) {
      int c = blendColor(2695176, 16774248, alpha);
      // Orientation bit 1 is tested first and wins over bits 2 and 4. Its arrow points up here and
      // down in drawDownArrow.
      if ((DisplayInfo.orientation & 1) != 0) {
        gfx.setColor(c);
        int cx = DisplayInfo.mapX(x, y);
        int cy = DisplayInfo.mapY(x, y);
        int hs = 6 - (i << 1);
        int sx = cx - (hs - 1);
        int len = (hs << 1) - 1;
        // Rows narrow as cy moves up, so the tip sits above the mapped point.
        while (len >= 0) {
          gfx.drawLine(sx, cy, sx + len, cy);
          len -= 2;
          cy -= 1;
          sx += 1;
        }
      } else if ((DisplayInfo.orientation & 2) != 0) {
        drawArrowLeft(gfx, x, y, 6 - (i << 1), c);
      } else if ((DisplayInfo.orientation & 4) != 0) {
        drawArrowRight(gfx, x, y, 6 - (i << 1), c);
      }
      alpha += step;
    }
  }

  static void drawDownArrow(Graphics gfx, int x, int y, int w, int h, int step, int flag) {
    int alpha = 100 - (step << 1);
    for (int i = 0; i < 3; i++) {
      int c = blendColor(2695176, 16774248, alpha);
      if ((DisplayInfo.orientation & 1) != 0) {
        gfx.setColor(c);
        int cx = DisplayInfo.mapX(x, y);
        int cy = DisplayInfo.mapY(x, y);
        int hs = 6 - (i << 1);
        int sx = cx - (hs - 1);
        int len = (hs << 1) - 1;
        while (len >= 0) {
          gfx.drawLine(sx, cy, sx + len, cy);
          len -= 2;
          cy += 1;
          sx += 1;
        }
      } else if ((DisplayInfo.orientation & 2) != 0) {
        drawArrowRight(gfx, x, y, 6 - (i << 1), c);
      } else if ((DisplayInfo.orientation & 4) != 0) {
        drawArrowLeft(gfx, x, y, 6 - (i << 1), c);
      }
      alpha += step;
    }
  }

  // alphas holds one opacity percentage per image
  static void loadGlowImages(int w, int h, String alphas) {
    int[] data = new int[w * h];
    for (int i = 0; i < glowImages.length; i++) {
      // Each char is a percentage, scaled to 0 to 255 and capped, then placed in the alpha byte
      // over black. Example: 50 gives 0x7F000000. alphas needs a char for every glowImages slot.
      int val = Math.min((short)alphas.charAt(i) * 255 / 100, 255) << 24;
      for (int j = 0; j < w * h; j++) {
        data[j] = val;
      }
      glowImages[i] = Image.createRGBImage(data, w, h, true);
    }
  }

  public static void tileImage(Graphics gfx, Image tile, int w, int h) {
    // clipRect narrows the current clip rather than replacing it. The loops run to w and h
    // inclusive so partial tiles reach the far edges, and anchor 20 is TOP|LEFT.
    gfx.clipRect(0, 0, w, h);
    int tw = tile.getWidth();
    int th = tile.getHeight();
    for (int x = 0; x <= w; x += tw)
      for (int y = 0; y <= h; y += th)
        Screen.drawImage(gfx, tile, x, y, 20);
  }
}
