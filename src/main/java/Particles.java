import javax.microedition.lcdui.Graphics;

/**
 * Short-lived effects: pops, sparks, trails and explosions. Record i holds 9 ints at i*9:
 * variant, x, y (fixed), vx, vy (fixed per frame), type, age, life, layer. Record 0 is never used,
 * so a spawn that fails gives 0.
 */
public final class Particles
{
  static int[] data = new int[9 * 64];

  static int count;

  /** Per type: colour, life in frames, size in pixels; -1 life marks a type that is not spawned. */
  private static final int[] COLOUR = { 0, 0xffe040, 0xff8040, 0xffffff, 0, 0xff6060, 0x60a0ff, 0xc060ff, 0xffa020,
      0, 0x80ff80, 0xff40ff, 0xa0a0a0, 0x0000ff, 0x00cd00, 0xff2f2f, 0xffff00, 0x8400ff, 0xffffff, 0xff9000,
      0xffffc0, 0x80ffff };

  private static final int[] LIFE = { -1, 14, 14, 24, -1, 10, 10, 10, 10, -1, 10, 10, 10, 12, 12, 12, 12, 12, 16, 18,
      10, 12 };

  private static final int[] SIZE = { 0, 3, 3, 2, 0, 4, 4, 4, 4, 0, 4, 4, 4, 6, 6, 6, 6, 6, 8, 10, 3, 6 };

  static int spawn(int type, int x, int y, int vx, int vy) {
    if (type < 0 || type >= LIFE.length || LIFE[type] < 0)
      return 0;
    for (int i = 1; i < 64; i++) {
      int o = i * 9;
      if (data[o + 7] == 0) {
        data[o] = 0;
        data[o + 1] = x << 14;
        data[o + 2] = y << 14;
        data[o + 3] = vx;
        data[o + 4] = vy;
        data[o + 5] = type;
        data[o + 6] = 0;
        data[o + 7] = LIFE[type];
        data[o + 8] = (type >= 5 && type <= 12) ? 0 : 1;
        count++;
        return i;
      }
    }
    return 0;
  }

  /** The field that takes a drawing variant 0..2 for effects of type v, or -1. */
  static int variantField(int v) {
    return (v >= 13 && v <= 18) ? 0 : -1;
  }

  /** Moves and ages every effect; sparks of type 3 fall. */
  static void update() {
    for (int o = 9; o < data.length; o += 9) {
      if (data[o + 7] > 0) {
        data[o + 1] += data[o + 3];
        data[o + 2] += data[o + 4];
        if (data[o + 5] == 3)
          data[o + 4] += 4096;
        data[o + 6]++;
      }
    }
  }

  /** Frees the effects whose life is over and counts the rest. */
  static void flush() {
    int n = 0;
    for (int o = 9; o < data.length; o += 9) {
      if (data[o + 7] > 0 && data[o + 6] >= data[o + 7])
        data[o + 7] = 0;
      if (data[o + 7] > 0)
        n++;
    }
    count = n;
  }

  /** Ages every effect one frame without moving it. */
  static void tick() {
    for (int o = 9; o < data.length; o += 9)
      if (data[o + 7] > 0)
        data[o + 6]++;
    flush();
  }

  static void reset() {
    for (int i = 0; i < data.length; i++)
      data[i] = 0;
    count = 0;
  }

  static void drawLayer(Graphics g, int layer, int ox, int oy) {
    DisplayInfo.setClip(g, 0, 0, DisplayInfo.width, DisplayInfo.height);
    for (int o = 9; o < data.length; o += 9) {
      if (data[o + 7] <= 0 || data[o + 8] != layer)
        continue;
      int type = data[o + 5];
      int age = data[o + 6];
      int life = data[o + 7];
      int x = MathUtil.toInt(data[o + 1]) + ox;
      int y = MathUtil.toInt(data[o + 2]) + oy;
      int s = SIZE[type];
      g.setColor(COLOUR[type]);
      if (type >= 13 && type <= 18) {
        // a pop: four pieces fly apart (variant 0), a square shrinks (1) or a cross grows (2)
        int r = s + age;
        if (data[o] == 0) {
          DisplayInfo.fillRect(g, x - r - 2, y - r - 2, 4, 4);
          DisplayInfo.fillRect(g, x + r - 2, y - r - 2, 4, 4);
          DisplayInfo.fillRect(g, x - r - 2, y + r - 2, 4, 4);
          DisplayInfo.fillRect(g, x + r - 2, y + r - 2, 4, 4);
        } else if (data[o] == 1) {
          int h = s + 4 - age * (s + 4) / life;
          DisplayInfo.fillRect(g, x - h, y - h, h << 1, h << 1);
        } else {
          DisplayInfo.fillRect(g, x - r, y - 1, r << 1, 3);
          DisplayInfo.fillRect(g, x - 1, y - r, 3, r << 1);
        }
      } else if (type == 19) {
        int r = s * age / life + 2;
        // an orange ring with a yellow core
        DisplayInfo.fillRect(g, x - r, y - r, r << 1, 2);
        DisplayInfo.fillRect(g, x - r, y + r - 2, r << 1, 2);
        DisplayInfo.fillRect(g, x - r, y - r, 2, r << 1);
        DisplayInfo.fillRect(g, x + r - 2, y - r, 2, r << 1);
        g.setColor(0xffe060);
        DisplayInfo.fillRect(g, x - r / 2, y - r / 2, r, r);
      } else {
        int h = s - age * s / (life + 1);
        if (h < 1)
          h = 1;
        DisplayInfo.fillRect(g, x - h / 2, y - h / 2, h, h);
      }
    }
  }
}
