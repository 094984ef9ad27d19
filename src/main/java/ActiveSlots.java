import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActiveSlots
implements GameConstants, Renderable
{
private static int slotCount = MathUtil.toInt(1019480) + 1;
// six ints per slot: x, y, spin, used flag, x factor, y factor
private static int[] slotData = new int[12];
private static int animFrame = 0;
private static int animTimer = 0;
private static Image[] slotImages = new Image[2];
private static Image[] slotIcons = new Image[2];
private static int slotsUsed = 0;
public static boolean[] slotActive = new boolean[2];
public static void reset()
{
    slotsUsed = 0;
    for (int i = 0; i < 2; i++)
    {
      slotImages[i] = null;
      slotIcons[i] = null;
    }
    for (int i = 0; i < slotData.length; i++)
     slotData[i] = 0;
    ByteIo.clearBooleans(slotActive);
    System.gc();
  }

  public static void loadSlotImages() {
    int off = 0;
    for (int i = 0; i < slotsUsed; off += 8) {
      int seed = TrackPath.trackState[(off + 6)] + 25735;
      int[] tmpBuf = new int[1936];
      int[] dstScan = new int[slotCount * slotCount];
      Image src = (Image)Screen.resources[654].payload;
      int sw = src.getWidth();
      int sh = src.getHeight();
      src.getRGB(tmpBuf, 0, sw, 0, 0, sw, sh);
      slotImages[i] = Frames.rotate(tmpBuf, dstScan, sw, sh, seed);
      src = (Image)Screen.resources[252].payload;
      sw = src.getWidth();
      sh = src.getHeight();
      src.getRGB(tmpBuf, 0, sw, 0, 0, sw, sh);
      slotIcons[i] = Frames.rotate(tmpBuf, dstScan, sw, sh, seed);
      System.gc();

      i++;
    }
  }

  public static void addSlot(int a, int b)
  {
    int base = slotsUsed * 6;
    slotData[base] = a;
    slotData[(base + 1)] = b;
    slotData[(base + 3)] = 1;
    slotsUsed += 1;
  }

  public static void setSlotOffset(int i, int a, int b)
  {
    int base = i * 6;
    slotData[(base + 4)] = a;
    slotData[(base + 5)] = b;
  }

  public static void rollSlotValues() {
    int cnt = 0;
    int off = 0;
    int i = 0;
    while (i < slotData.length) {
      if (slotData[(i + 3)] != 0) {
        int r;
        if (cnt == 0) r = Angles.progress(512);
        else r = Angles.progress(1024);
        cnt++;
        int maxDelay;
        int delay = (maxDelay = TrackPath.trackState[(off + 1)]) / 5;
        int threshold = maxDelay - delay;
        if (r >= threshold) {
          int step = maxDelay / 50;
          if (step != 0) slotData[(i + 2)] = MathUtil.div(r - threshold, step);
        }
        else {
          slotData[(i + 2)] = 0;
        }
      }
      i += 6;
      off += 8;
    }
  }

  public static boolean isAnyActive() {
    int i = 0; for (int idx = 0; i < slotData.length; idx++) {
      if (slotData[(i + 2)] > 8192) {
        slotActive[idx] = true;
      } else {
        slotData[(i + 2)] = 0;
        slotActive[idx] = false;
      }
      i += 6;
    }
    if ((slotActive[0]) || (slotActive[1])) return true;
    return false;
  }

  public static void paint(Graphics g, int camX, int camY) {
    if (animTimer == 0) {
      animFrame = ((animFrame + 1) % "\u0117\u0006\u019c|\u0209\u0103\u0297".length());
      animTimer = 3;
    }
    animTimer -= 1;
    int j = 0; for (int idx = 0; j < slotData.length; idx++) {
      if (slotData[(j + 3)] != 0) {
        int spin = slotData[(j + 2)];
        int sx = slotData[(j + 4)];
        int sy = slotData[(j + 5)];
        int xOff = MathUtil.round(MathUtil.mul(sx, spin));
        int yOff = MathUtil.round(MathUtil.mul(sy, spin));
        int iw = slotImages[idx].getWidth();
        int ih = slotImages[idx].getHeight();
        int back_fx = MathUtil.round((iw << 14) / 2);
        int back_fy = MathUtil.round((ih << 14) / 2);
        int sXs = camX + slotData[j];
        int sYs = camY + slotData[(j + 1)];
        int dXs = sXs - back_fx;
        int dYs = sYs - back_fy;
        g.setClip(0, 0, Screen.width, Screen.height);
        DisplayInfo.drawImage(g, 500, sXs, sYs, 40);
        DisplayInfo.drawImage(g, 502, sXs, sYs, 36);
        DisplayInfo.drawImage(g, 501, sXs, sYs, 24);
        DisplayInfo.drawImage(g, 503, sXs, sYs, 20);
        DisplayInfo.setClip(g, sXs - 13, sYs - 13, 26, 26);
        DisplayInfo.drawImage(g, slotIcons[idx], dXs + xOff, dYs + yOff, 20);
        g.setClip(0, 0, Screen.width, Screen.height);
        if (spin > 8192) {
          DisplayInfo.drawImage(g, "\u0116\u0005\u019b{\u0208\u0102\u0296".charAt(animFrame), sXs, sYs, 40);
          DisplayInfo.drawImage(g, "\u0118\u0007\u019d}\u020a\u0104\u0298".charAt(animFrame), sXs, sYs, 36);
          DisplayInfo.drawImage(g, "\u0117\u0006\u019c|\u0209\u0103\u0297".charAt(animFrame), sXs, sYs, 24);
          DisplayInfo.drawImage(g, "\u0119\b\u019e~\u020b\u0105\u0299".charAt(animFrame), sXs, sYs, 20);
        } else {
          DisplayInfo.drawImage(g, 526, sXs, sYs, 40);
          DisplayInfo.drawImage(g, 528, sXs, sYs, 36);
          DisplayInfo.drawImage(g, 527, sXs, sYs, 24);
          DisplayInfo.drawImage(g, 529, sXs, sYs, 20);
        }
        DisplayInfo.drawImage(g, slotImages[idx], dXs, dYs, 20);
      }
      j += 6;
    }
  }
}
