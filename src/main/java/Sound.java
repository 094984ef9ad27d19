import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sound
{
  static void play(int id) {
    // skeleton
  }
}
