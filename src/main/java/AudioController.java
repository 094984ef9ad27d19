/**
 * The in-game HUD: the score panel on the left with seven rolling digits of strip 498 (16 px a
 * digit, 9 at the top, so digit d shows at phase -16 * (9 - d)), and the target bar from barX to
 * barRight whose fill grows by one pixel a frame toward the share of the target scored.
 */
public final class AudioController
{
  static boolean enabled;

  static StringBuffer digits = new StringBuffer();

  static int[] counters = new int[7], phases = new int[7], steps = new int[7], digitsOut = new int[7], stage = new int[7];

  static boolean[] active = new boolean[7];

  static int offset, pos, barX, barRight, speed, percent, progress, labelOffset, iconOffset;

  static boolean done;

  /** Lays the HUD out for the current screen and shows the run's total without rolling. */
  static void reset() {
    barX = leftWidth();
    barRight = DisplayInfo.width;
    progress = 0;
    percent = 0;
    done = false;
    speed = 20;
    pos = barX + DisplayInfo.imageWidth(483);
    offset = -8 - DisplayInfo.imageWidth(257);
    labelOffset = offset + 8;
    iconOffset = 0;
    for (int i = 6, div = 1; i >= 0; i--, div *= 10) {
      int d = HighScores.bestScore / div % 10;
      counters[i] = 0;
      steps[i] = 0;
      stage[i] = 0;
      active[i] = false;
      phases[i] = -16 * (9 - d);
      digitsOut[i] = d;
    }
    enabled = true;
  }

  /** Width of the target bar. */
  static int barWidth() {
    return barRight - barX;
  }

  static int barHeight() {
    return DisplayInfo.imageHeight(18);
  }

  /** Width of the score panel: its two caps and five middle pieces. */
  static int leftWidth() {
    return DisplayInfo.imageWidth(151) + 5 * DisplayInfo.imageWidth(229) + DisplayInfo.imageWidth(420);
  }
}
