/** The sprites the level asks for; Cleaner loads them and frees them again. */
public final class Sound
{
  static int[] requested = new int[16];
  static int count;

  static void play(int id) {
    for (int i = 0; i < count; i++)
      if (requested[i] == id)
        return;
    requested[count++] = id;
  }
}
