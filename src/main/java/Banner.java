import javax.microedition.lcdui.Graphics;

/**
 * The level file's banners (movement type 11): a sprite each, drawn over the scene at its place.
 */
public final class Banner
{
  /** The board's banner resource bundle; -1 = none to preload (Screen loads a banner sprite on first use). */
  static int bannerIndex = -1;

  /** Position (pixels, top left) and sprite id of each banner of the level. */
  private static int[] bannerX = new int[16], bannerY = new int[16], sprite = new int[16];

  private static int count;

  /** A board is loaded: it has no bundle of its own, and its banners come from its level file. */
  static void loadBanner(int board) {
    bannerIndex = -1;
    count = 0;
  }

  /** A banner of the level file; its size field names the sprite. */
  static void addBanner(int x, int y, short size) {
    bannerX[count] = x;
    bannerY[count] = y;
    sprite[count] = size;
    count++;
  }

  static void render(Graphics g, int x, int y) {
    g.setClip(0, 0, Screen.width, Screen.height);
    for (int i = 0; i < count; i++)
      DisplayInfo.drawImage(g, sprite[i], bannerX[i] + x, bannerY[i] + y, 20);
  }

  static void reset() {
    bannerIndex = -1;
    count = 0;
  }
}
