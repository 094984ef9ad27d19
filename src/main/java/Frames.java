import javax.microedition.lcdui.Image;

/**
 * The unit images and the turning of small ARGB images.
 */
public final class Frames
{
  static int skinCount = 5;

  /**
   * skinCount * 72 images: skin * 72 + sector * 8 + frame, sector 0..8 (sector s is the roll frame
   * turned by s sixteenths of a turn; sectors 9..15 are drawn mirrored by the callers).
   */
  static Image[] unitImages;

  /**
   * Turns the w x h ARGB pixels of src (scan length w) by angle (102942 = a full turn, clockwise on
   * screen) about their centre into a square image whose side covers the diagonal; pixels that come
   * from outside src are transparent. dst is scratch of at least side * side ints.
   */
  static Image rotate(int[] src, int[] dst, int w, int h, int angle) {
    int side = MathUtil.toInt(MathUtil.sqrt(MathUtil.toFixed(w * w + h * h))) + 1;
    int cos = MathUtil.cos(angle);
    int sin = MathUtil.sin(angle);
    int half = MathUtil.toFixed(side) >> 1;
    int halfW = MathUtil.toFixed(w) >> 1;
    int halfH = MathUtil.toFixed(h) >> 1;
    for (int y = 0; y < side; y++) {
      // pixel centres, relative to the centre of the square
      int py = MathUtil.toFixed(y) + 8192 - half;
      for (int x = 0; x < side; x++) {
        int px = MathUtil.toFixed(x) + 8192 - half;
        // turn back by angle to find the source pixel; the 64 settles points that fall on a
        // pixel edge the same way whatever the rounding of sin and cos
        int sx = MathUtil.toInt(MathUtil.mul(px, cos) + MathUtil.mul(py, sin) + halfW + 64);
        int sy = MathUtil.toInt(MathUtil.mul(py, cos) - MathUtil.mul(px, sin) + halfH + 64);
        if (sx >= 0 && sx < w && sy >= 0 && sy < h)
          dst[y * side + x] = src[sy * w + sx];
        else
          dst[y * side + x] = 0;
      }
    }
    return Image.createRGBImage(dst, side, side, true);
  }
}
