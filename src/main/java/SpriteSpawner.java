/**
 * Spawns particles. scatterSprites places them on a circle of the given radius at random angles,
 * moving outward at speeds from minSpeed up to maxSpeed-1. spawnSprites puts them at rest in a
 * square 2·spread wide. A zero speed range or spread throws in randomInt.
 */
public final class SpriteSpawner
{
  static void scatterSprites(int type, int cx, int cy, int radius, int maxSpeed, int minSpeed, int count)
  {
    for (int i = 0; i < count; i++) {
      int spd = minSpeed + ByteIo.randomInt(maxSpeed - minSpeed);
      // 102942 is a full turn in the fixed-point angle unit
      int angle = ByteIo.randomInt(102942);
      int ca = MathUtil.cos(angle);
      int sa = MathUtil.sin(angle);
      int px = MathUtil.toInt(radius * ca);
      int py = MathUtil.toInt(radius * sa);
      Particles.spawn(type, cx + px, cy + py, spd * ca, spd * sa);
    }
  }

  static void spawnSprites(int type, int cx, int cy, int spread, int count) {
    int diam = spread << 1;
    for (int i = 0; i < count; i++) {
      int dx = ByteIo.randomInt(diam) - spread;
      int dy = ByteIo.randomInt(diam) - spread;
      Particles.spawn(type, cx + dx, cy + dy, 0, 0);
    }
  }
}
