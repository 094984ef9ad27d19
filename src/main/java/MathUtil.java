import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MathUtil
{
  static int toFixed(int n) {
    // skeleton
    return 0;
  }

  static int toInt(int f) {
    // skeleton
    return 0;
  }

  static int fromFixed(int f) {
    // skeleton
    return 0;
  }

  static int round(int f) {
    // skeleton
    return 0;
  }

  static int roundFixed(int f) {
    // skeleton
    return 0;
  }

  static int mul(int a, int b) {
    // skeleton
    return 0;
  }

  static int mulFixed(int a, int b) {
    // skeleton
    return 0;
  }

  static int multiply(int a, int b) {
    // skeleton
    return 0;
  }

  static int div(int a, int b) {
    // skeleton
    return 0;
  }

  static int divide(int a, int b) {
    // skeleton
    return 0;
  }

  static int sqrt(int x) {
    // skeleton
    return 0;
  }

  static int sin(int a) {
    // skeleton
    return 0;
  }

  static int cos(int a) {
    // skeleton
    return 0;
  }

  static int atan2(int y, int x) {
    // skeleton
    return 0;
  }

  static int sign(int v) {
    // skeleton
    return 0;
  }

  static int wave(int amp, int t) {
    // skeleton
    return 0;
  }
}
