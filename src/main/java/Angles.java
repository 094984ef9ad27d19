import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Angles
{
  static boolean[] active = new boolean[150];

  static boolean running;

  static int[] progress = new int[150], positions = progress, targets = new int[150];

  static boolean[] moving = new boolean[150];

  static int[] nodeIds = new int[150], segments = nodeIds;

  static int[] posX = new int[150], posY = new int[150], angle = new int[150];

  static byte[] directions = new byte[150], frame = directions;

  static int[] team = new int[150], disguise = new int[150], animIds = new int[150], frames = new int[150];

  static int[] distance = new int[150], deltaX = new int[150], deltaY = new int[150];

  static boolean shieldActive;

  static boolean hasFlag(int u, int f) {
    // skeleton
    return false;
  }

  static void setFlag(int u, int f) {
    // skeleton
  }

  static void clearFlag(int u, int f) {
    // skeleton
  }

  static int segmentOf(int u) {
    // skeleton
    return 0;
  }

  static int countActive() {
    // skeleton
    return 0;
  }

  static int remaining() {
    // skeleton
    return 0;
  }

  static int getLevelSpeed(int segFlag) {
    // skeleton
    return 0;
  }

  static int progress(int segFlag) {
    // skeleton
    return 0;
  }

  static int groupOf(int u) {
    // skeleton
    return 0;
  }

  static int nextByDepth(int y) {
    // skeleton
    return 0;
  }

  static void reset() {
    // skeleton
  }
}
