import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Player
{
  static int x, y, angle, dirX, dirY, kind = -1, colorIndex = -1, phase;

  static int targetX, targetY, targetType = -1;

  static boolean hasTarget;

  static int beamTimer, hitTimer, shieldTimer, flashTimer, effectStage, markTimer, chargeTimer, holdTimer;

  static int selectedUnit = -1;

  static int[] unitX = new int[8], unitY = new int[8], unitKind = new int[8], unitFrame = new int[8];

  static boolean[] unitActive = new boolean[8];

  static int boostTime, controlScheme;

  static boolean alternateMode;

  static void setAngle(int a) {
    // skeleton
  }

  static int screenX() {
    // skeleton
    return 0;
  }

  static int screenY() {
    // skeleton
    return 0;
  }

  static void reset() {
    // skeleton
  }

  static void update() {
    // skeleton
  }

  static void stop() {
    // skeleton
  }

  static boolean isIdle() {
    // skeleton
    return false;
  }

  static void turn(boolean repeat, boolean dir) {
    // skeleton
  }

  static void move(boolean dir, boolean repeat) {
    // skeleton
  }

  static void actionPrimary() {
    // skeleton
  }

  static void actionSecondary() {
    // skeleton
  }

  static void actionAlternate() {
    // skeleton
  }

  static boolean isFlipped() {
    // skeleton
    return false;
  }

  static void trigger() {
    // skeleton
  }

  static void hit(int k) {
    // skeleton
  }

  static boolean hasEffect(int k) {
    // skeleton
    return false;
  }

  static boolean hasPowerUp(int k) {
    // skeleton
    return false;
  }

  static void select(int k) {
    // skeleton
  }

  static void selectPair(int a, int b) {
    // skeleton
  }
}
