import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DisplayInfo's logical drawing in orientations 1, 2 and 4, checked pixel by pixel on the host's
 * own images: every physical pixel must show what the logical picture holds at that point.
 */
public class DisplayTest {
  static final int ID = 695;

  @BeforeClass
  public static void host() throws Exception {
    System.setProperty("java.awt.headless", "true");
    // the host without a MIDlet: only its device, so that images can be made and drawn on
    new Thread() {
      public void run() {
        org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320" });
      }
    }.start();
    for (int i = 0; i < 100; i++) {
      try {
        Image.createImage(1, 1);
        return;
      } catch (Throwable e) {
        Thread.sleep(100);
      }
    }
  }

  // a sprite whose every pixel tells its own position
  static Image sprite(int w, int h) {
    int[] px = new int[w * h];
    for (int i = 0; i < px.length; i++)
      px[i] = 0xff000000 | (i % w + 1) << 8 | (i / w + 1);
    Cell c = new Cell();
    c.payload = Image.createRGBImage(px, w, h, true);
    Screen.resources[ID] = c;
    return (Image)c.payload;
  }

  static void orient(int o) {
    Screen.width = o == 1 ? 240 : 320;
    Screen.height = o == 1 ? 320 : 240;
    DisplayInfo.update();
    assertEquals(o == 1 ? 1 : 2, DisplayInfo.orientation);
    DisplayInfo.orientation = DisplayInfo.mode = DisplayInfo.flags = o;
    assertEquals(240, DisplayInfo.width);
    assertEquals(320, DisplayInfo.height);
  }

  static Image canvas;

  static Graphics black() {
    canvas = Image.createImage(Screen.width, Screen.height);
    Graphics g = canvas.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, Screen.width, Screen.height);
    return g;
  }

  // the physical canvas read back in logical coordinates (pixel (x, y) of the logical screen)
  static int[] logical() {
    int[] phys = new int[Screen.width * Screen.height];
    canvas.getRGB(phys, 0, Screen.width, 0, 0, Screen.width, Screen.height);
    int[] out = new int[240 * 320];
    for (int y = 0; y < 320; y++)
      for (int x = 0; x < 240; x++) {
        int px = x, py = y;
        if (DisplayInfo.orientation == 2) {
          px = y;
          py = Screen.height - 1 - x;
        } else if (DisplayInfo.orientation == 4) {
          px = Screen.width - 1 - y;
          py = x;
        }
        out[y * 240 + x] = phys[py * Screen.width + px] & 0xffffff;
      }
    return out;
  }

  // the picture expected: box (x, y, w, h) shows the sprite repeated from its top-left, or mirrored
  static void paint(int[] pic, Image img, int x, int y, int w, int h, boolean mirror) {
    int iw = img.getWidth();
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++) {
        int sx = mirror ? iw - 1 - i : i % iw;
        pic[(y + j) * 240 + x + i] = (sx + 1) << 8 | (j % img.getHeight() + 1);
      }
  }

  static void same(String what, int[] want) {
    int[] got = logical();
    for (int i = 0; i < want.length; i++)
      if (want[i] != got[i])
        assertEquals(what + " at " + i % 240 + "," + i / 240 + " o" + DisplayInfo.orientation, Integer.toHexString(want[i]), Integer.toHexString(got[i]));
  }

  @Test
  public void stripsAndImagesLandWhereTheLogicalScreenPutsThem() {
    int[] orients = { 1, 2, 4 };
    for (int k = 0; k < 3; k++) {
      orient(orients[k]);
      Image img = sprite(8, 5);
      int[] want = new int[240 * 320];

      // centred strip whose length is no multiple of the tile: the last tile is cut, never past
      Graphics g = black();
      DisplayInfo.drawStretched(g, ID, 100, 50, 37, 3, true);
      paint(want, img, 100 - 18, 50 - 2, 37, 5, false);
      // a side edge hanging left of x (anchor 24) and a bottom bar ending on y (anchor 36)
      DisplayInfo.drawStretched(g, ID, 200, 30, 45, 24, false);
      paint(want, img, 192, 30, 8, 45, false);
      DisplayInfo.drawStretched(g, ID, 3, 300, 21, 36, true);
      paint(want, img, 3, 295, 21, 5, false);
      // whole images by anchor, and mirrored units
      DisplayInfo.drawImage(g, ID, 60, 200, 40);
      paint(want, img, 52, 195, 8, 5, false);
      DisplayInfo.drawMirrored(g, img, 150, 150);
      paint(want, img, 150, 150, 8, 5, true);
      same("drawn", want);

      // a fill inside a logical clip covers exactly the clip
      g = black();
      DisplayInfo.setClip(g, 10, 20, 30, 40);
      g.setColor(0xffffff);
      DisplayInfo.fillRect(g, 0, 0, 240, 320);
      want = new int[240 * 320];
      for (int y = 20; y < 60; y++)
        for (int x = 10; x < 40; x++)
          want[y * 240 + x] = 0xffffff;
      same("clip", want);
    }
  }

  @Test
  public void turnedPointsAndSteps() {
    orient(2);
    assertEquals(50, DisplayInfo.mapX(10, 50));
    assertEquals(230, DisplayInfo.mapY(10, 50));
    assertEquals(95, DisplayInfo.shiftY(100, 5));
    assertEquals(100, DisplayInfo.shiftX(100, 5));
    orient(4);
    assertEquals(270, DisplayInfo.mapX(10, 50));
    assertEquals(10, DisplayInfo.mapY(10, 50));
    assertEquals(105, DisplayInfo.shiftY(100, 5));
  }

  @Test
  public void aTurnedTileShowsItsFrameInsideItsClip() {
    int[] orients = { 1, 2, 4 };
    for (int k = 0; k < 3; k++) {
      orient(orients[k]);
      // four 12 px frames; tile 40 plays them backwards, so frame 1 shows sheet frame 2
      Image img = sprite(48, 12);
      Graphics g = black();
      int r = 100, cc = 120;
      TileDrawer.drawTileClipped(g, 40, r, cc, 1);
      int[] want = new int[240 * 320];
      int lx = DisplayInfo.orientation == 2 ? Screen.height - cc : DisplayInfo.orientation == 4 ? cc : r;
      int ly = DisplayInfo.orientation == 2 ? r : DisplayInfo.orientation == 4 ? Screen.width - r : cc;
      for (int j = 0; j < 12; j++)
        for (int i = 0; i < 12; i++)
          want[(ly - 6 + j) * 240 + lx - 6 + i] = (24 + i + 1) << 8 | (j + 1);
      same("tile", want);
    }
  }
}
