/**
 * 14-bit fixed point: 16384 is 1.0 and a full turn is 102942 (2 pi), half a turn 51471, a quarter 25735.
 */
public final class MathUtil
{
  /** atan(2^-i) for the CORDIC steps of atan2. */
  private static final int[] ATAN_STEPS = { 12868, 7596, 4014, 2037, 1023, 512, 256, 128, 64, 32, 16, 8, 4, 2, 1 };

  static int toFixed(int n) {
    return n << 14;
  }

  static int toInt(int f) {
    return f >> 14;
  }

  static int fromFixed(int f) {
    return toInt(f);
  }

  static int round(int f) {
    return (f + 8192) >> 14;
  }

  static int roundFixed(int f) {
    return round(f);
  }

  static int mul(int a, int b) {
    return (int)(((long)a * b) >> 14);
  }

  static int mulFixed(int a, int b) {
    return mul(a, b);
  }

  static int multiply(int a, int b) {
    return mul(a, b);
  }

  static int div(int a, int b) {
    return (int)(((long)a << 14) / b);
  }

  static int divide(int a, int b) {
    return div(a, b);
  }

  /** Fixed-point square root of a fixed-point value; 0 for values of 0 or less. */
  static int sqrt(int x) {
    if (x <= 0)
      return 0;
    long n = (long)x << 14;
    long r = 0;
    long bit = 1L << 46;
    while (bit > n)
      bit >>= 2;
    while (bit != 0) {
      if (n >= r + bit) {
        n -= r + bit;
        r = (r >> 1) + bit;
      } else {
        r >>= 1;
      }
      bit >>= 2;
    }
    return (int)r;
  }

  /** Sine of any angle, wrapped to one turn; the result lies in [-16384, 16384]. */
  static int sin(int a) {
    a %= 102942;
    if (a < 0)
      a += 102942;
    int sign = 1;
    if (a >= 51471) {
      a -= 51471;
      sign = -1;
    }
    if (a > 25735)
      a = 51471 - a;
    // Taylor series to the ninth power on [0, pi/2]
    long x = a;
    long x2 = x * x >> 14;
    long term = x;
    long sum = x;
    term = -(term * x2 >> 14) / 6;
    sum += term;
    term = -(term * x2 >> 14) / 20;
    sum += term;
    term = -(term * x2 >> 14) / 42;
    sum += term;
    term = -(term * x2 >> 14) / 72;
    sum += term;
    if (sum > 16384)
      sum = 16384;
    return sign * (int)sum;
  }

  static int cos(int a) {
    return sin(a + 25735);
  }

  /** Angle of the vector (x, y) in (-pi, pi]; 0 for (0, 0). Both values in any common unit. */
  static int atan2(int y, int x) {
    if (x == 0 && y == 0)
      return 0;
    long vx = x;
    long vy = y;
    int angle = 0;
    if (vx < 0) {
      // turn by half a turn so that the vector lies in the right half
      vx = -vx;
      vy = -vy;
      angle = vy > 0 ? -51471 : 51471;
    }
    // keep the values large enough for precision and small enough for the shifts
    while (Math.abs(vx) < (1L << 30) && Math.abs(vy) < (1L << 30)) {
      vx <<= 1;
      vy <<= 1;
    }
    int z = 0;
    for (int i = 0; i < ATAN_STEPS.length; i++) {
      long nx;
      if (vy > 0) {
        nx = vx + (vy >> i);
        vy -= vx >> i;
        z += ATAN_STEPS[i];
      } else {
        nx = vx - (vy >> i);
        vy += vx >> i;
        z -= ATAN_STEPS[i];
      }
      vx = nx;
    }
    int result = angle + z;
    if (result <= -51471)
      result += 102942;
    if (result > 51471)
      result -= 102942;
    return result;
  }

  static int sign(int v) {
    return v > 0 ? 1 : (v < 0 ? -1 : 0);
  }

  /** Triangle wave 0 .. amp .. 0 with period 2 * amp. */
  static int wave(int amp, int t) {
    int p = t % (amp << 1);
    return p <= amp ? p : (amp << 1) - p;
  }
}
