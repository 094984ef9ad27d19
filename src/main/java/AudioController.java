import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AudioController
{
  static boolean enabled;

  static StringBuffer digits = new StringBuffer();

  static int[] counters = new int[7], phases = new int[7], steps = new int[7], digitsOut = new int[7], stage = new int[7];

  static int[] digitOffsets = phases;

  static boolean[] active = new boolean[7];

  static int offset, pos, barX, barRight, speed, percent, progress, labelOffset, iconOffset;

  static boolean done;

  static void reset() {
    // skeleton
  }

  static int computeLimit() {
    // skeleton
    return 0;
  }

  static int barWidth() {
    // skeleton
    return 0;
  }

  static int barHeight() {
    // skeleton
    return 0;
  }

  static int rightEdge() {
    // skeleton
    return 0;
  }

  static int leftWidth() {
    // skeleton
    return 0;
  }
}
