/**
 * The power-ups carried by units. A unit's animId is (slot << 3) | icon; slot i belongs to unit
 * ownerIds[i] (-1 free) for steps[i] more frames.
 */
public final class Animator
{
  static int[] ownerIds = new int[8], steps = new int[8];

  static {
    reset();
  }

  /** The power-up icon 0..6 a unit carries, or -1. */
  static int getIconIndex(int animId) {
    if (animId < 0)
      return -1;
    int slot = animId >> 3;
    if (slot >= ownerIds.length || ownerIds[slot] < 0 || steps[slot] <= 0)
      return -1;
    int icon = animId & 7;
    return icon < 7 ? icon : -1;
  }

  static void reset() {
    for (int i = 0; i < ownerIds.length; i++) {
      ownerIds[i] = -1;
      steps[i] = 0;
    }
  }
}
