/** The sprites the level asks for; SpriteLoader loads them and frees them again. */
public final class SpriteRequests
{
  static int[] requested = new int[16];
  static int count;

  static void add(int id) {
    for (int i = 0; i < count; i++)
      if (requested[i] == id)
        return;
    requested[count++] = id;
  }
}
