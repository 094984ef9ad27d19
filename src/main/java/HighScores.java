import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HighScores
{
  static int score, bestScore, level, count, attempts, points, scoreB;

  static int statForLabel104, statForLabel105, statForLabel106, statForLabel107, statForLabel108, statForLabel109, statForLabel110;

  static int statForLabel111, statForLabel112, statForLabel113, statForLabel114, statForLabel115, statForLabel116, totalTime;

  static int[][][] records = new int[Renderable.pages.length][3][2];

  static int[][][] entries = records;

  static void reset() {
    // skeleton
  }

  static void clear() {
    // skeleton
  }

  static void rollback() {
    // skeleton
  }

  static void addScore(int n) {
    // skeleton
  }

  static int countA() {
    // skeleton
    return 0;
  }

  static int countB() {
    // skeleton
    return 0;
  }

  static int countC() {
    // skeleton
    return 0;
  }
}
