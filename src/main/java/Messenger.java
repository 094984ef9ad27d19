import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Messenger
{
  static void send(int id) {
    // skeleton
  }

  static void post(int id) {
    // skeleton
  }

  static void update() {
    // skeleton
  }

  static void flush() {
    // skeleton
  }
}
