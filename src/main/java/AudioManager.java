import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AudioManager
{
  static void play(int id) {
    // skeleton
  }

  static void pause() {
    // skeleton
  }

  static void stop() {
    // skeleton
  }

  static void release() {
    // skeleton
  }
}
