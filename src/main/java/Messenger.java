/** The sound events of a frame: queued by the game, played by update. */
public final class Messenger
{
  private static int[] queue = new int[8];
  private static int count;

  // An event already waiting, or one past a full queue, is dropped.
  static void send(int id) {
    for (int i = 0; i < count; i++)
      if (queue[i] == id)
        return;
    if (count < queue.length)
      queue[count++] = id;
  }

  static void post(int id) {
    send(id);
  }

  static void update() {
    for (int i = 0; i < count; i++)
      AudioManager.play(queue[i]);
    count = 0;
  }

  static void flush() {
    count = 0;
  }
}
