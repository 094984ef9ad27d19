import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardUtils
{
  static int target, size, tierIndex, roundNumber;

  static int[] tiers = { 0 };

  static void init() {
    // skeleton
  }

  static void reset() {
    // skeleton
  }

  static void step() {
    // skeleton
  }

  static void stepDying() {
    // skeleton
  }

  static int lookupIndex(int page) {
    // skeleton
    return 0;
  }

  static int markerIndex(int page) {
    // skeleton
    return 0;
  }

  static void setEntry(int a, int b, int c) {
    // skeleton
  }
}
