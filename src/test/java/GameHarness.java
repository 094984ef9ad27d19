import java.io.File;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet headless in the test JVM (surefire forks one JVM per test class): start it,
 * press keys through the host's DisplayAccess, wait for frames, read the game's statics.
 */
final class GameHarness {
  /** The host's key codes: the game actions and the two soft keys. */
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

  // Starts the MIDlet with a record store of its own and waits for the title screen.
  static void start() throws Exception {
    File home = File.createTempFile("game", "home");
    home.delete();
    home.mkdirs();
    System.setProperty("user.home", home.getPath());
    System.setProperty("java.awt.headless", "true");
    Thread host = new Thread() {
      public void run() {
        Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "Game" });
      }
    };
    host.setDaemon(true);
    host.start();
    waitUntil("the title", () -> GameState.startStep >= 6 && GameState.currentScreen == 0);
  }

  static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out waiting for " + what + " (screen " + GameState.currentScreen + ", state " + GameController.state + ")");
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static void frames(int n) {
    int target = GameState.frameCount + n;
    waitUntil(n + " frames", () -> GameState.frameCount >= target);
  }

  // Each key is held for three frames and released for two.
  static void press(int... codes) {
    DisplayAccess display = MIDletBridge.getMIDletAccess(Game.instance).getDisplayAccess();
    for (int code : codes) {
      display.keyPressed(code);
      frames(3);
      display.keyReleased(code);
      frames(2);
    }
  }

  // Runs r between two frames, on the thread that runs the game.
  static void call(Runnable r) {
    boolean[] done = new boolean[1];
    Display.getDisplay(Game.instance).callSerially(() -> {
      r.run();
      done[0] = true;
    });
    waitUntil("the game thread", () -> done[0]);
  }

  static int mainMenu() {
    return GameState.moreGamesEnabled ? 5 : 3;
  }

  static int selected() {
    return GameState.selectedSlot[GameState.currentScreen];
  }
}
