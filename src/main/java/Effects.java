import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's turned image sets: set 0 plain, 1 beam, 2 hit, 3 shield, each one source sprite
 * turned into 16 sectors.
 */
public final class Effects
{
  private static final int[] SOURCES = { 485, 336, 80, 72 };

  private static final int SECTORS = 16;

  /** Builds the unit images once; the skin sheet was requested at loader step 1. */
  static void init() {
    if (Frames.unitImages == null)
      buildUnitImages();
  }

  /**
   * Builds Frames.unitImages from the skin sheet, sprite 576: row k holds skin k as 8 square roll
   * frames facing up (sector 0).
   */
  private static void buildUnitImages() {
    int side = Screen.spriteWidth(576) / 8;
    Image sheet = (Image)Screen.resources[576].payload;
    int[] src = new int[side * side];
    int turned = MathUtil.toInt(MathUtil.sqrt(MathUtil.toFixed(side * side * 2))) + 1;
    int[] dst = new int[turned * turned];
    Frames.unitImages = new Image[Frames.skinCount * 72];
    for (int skin = 0; skin < Frames.skinCount; skin++) {
      for (int frame = 0; frame < 8; frame++) {
        sheet.getRGB(src, 0, side, frame * side, skin * side, side, side);
        for (int sector = 0; sector <= 8; sector++)
          Frames.unitImages[skin * 72 + sector * 8 + frame] = Frames.rotate(src, dst, side, side, sector * 102942 / SECTORS);
      }
    }
  }

  /**
   * The set's source sprite turned into 16 images, image k by k sixteenths of a turn. With release
   * the source sprite is freed afterwards (the next level requests it again).
   */
  static Image[] loadSet(int set, boolean release) {
    int id = SOURCES[set];
    int w = Screen.spriteWidth(id);
    int h = Screen.spriteHeight(id);
    Image source = (Image)Screen.resources[id].payload;
    int[] src = new int[w * h];
    source.getRGB(src, 0, w, 0, 0, w, h);
    int side = MathUtil.toInt(MathUtil.sqrt(MathUtil.toFixed(w * w + h * h))) + 1;
    int[] dst = new int[side * side];
    Image[] images = new Image[SECTORS];
    for (int k = 0; k < SECTORS; k++)
      images[k] = Frames.rotate(src, dst, w, h, k * 102942 / SECTORS);
    if (release)
      Screen.resources[id] = null;
    return images;
  }

  /** Draws the image of the sector nearest to angle, centred on (x, y). */
  static void drawEffect(Graphics g, int set, Image[] images, int x, int y, int angle) {
    DisplayInfo.drawImage(g, images[sector(angle)], x, y, Graphics.HCENTER | Graphics.VCENTER);
  }

  /** The angle of the sector drawEffect draws for angle. */
  static int rotationOffset(int angle) {
    return sector(angle) * 102942 / SECTORS;
  }

  private static int sector(int angle) {
    angle %= 102942;
    if (angle < 0)
      angle += 102942;
    return (angle * SECTORS + 51471) / 102942 % SECTORS;
  }
}
