public final class ButtonBar
{
  /** The soft-key buttons shown in play (0 finish, 3 pause), -1 for an empty place. */
  static int[] buttons = { -1, -1 };

  static boolean pressed, labelsVisible = true;

  static void clear() {
    buttons[0] = -1;
    buttons[1] = -1;
  }

  static void add(int b) {
    for (int i = 0; i < buttons.length; i++)
      if (buttons[i] == -1) {
        buttons[i] = b;
        break;
      }
    SceneRenderer3.markDirty();
  }

  // back from an interruption: the labels show again and are drawn anew
  static void reset() {
    pressed = false;
    labelsVisible = true;
    SceneRenderer3.markDirty();
  }
}
