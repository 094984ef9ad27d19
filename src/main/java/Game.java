/*
 * Drives the application life cycle and the main loop. startApp sets up the screen and reads the
 * launch properties, then schedules run through Display.callSerially. Each run ticks the game
 * state, paces the frame and requests a repaint, then schedules itself again. Clearing running, as
 * destroyApp does, ends the loop at the next run.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet
  implements GameConstants, Runnable, GameRenderable
{
  static Game        instance;
  private static boolean smallScreen;
  private static Display          display;
  private static long   lastFrameTime   = 0L;
  static boolean          running  = false;
  private static String   moreGamesUrl      = null;
  static String versionString       = null;
  private static long launchParams     = -1L;
  /**
   * Milliseconds left before the next drawn frame in frame-skip mode.
   */
  private static long frameCredit       = 0L;

  public Game() {
    instance = this;
  }

  protected void pauseApp() {
    GameState.pause();
    AudioManager.pause();
    Screen.instance.hideNotify();
  }

  protected static void haltEngine() {
    GameState.pause();
    AudioManager.stop();
    GameState.halt();
  }

  static void showAlert() {
    GameState.setState(24);
  }

  protected void startApp() {
    // Setup runs only while Screen.instance is null: it creates the canvas, loads the config,
    // starts the loop and reads the launch and URL properties.
    if (Screen.instance == null) {
      display = Display.getDisplay(this);
      Screen canvas = new Screen();
      display.setCurrent(canvas);
      smallScreen = SaveSlot.isSmallScreen();
      Config.load();
      running = true;
      display.callSerially(this);
      versionString = " " + getAppProperty("MIDlet-Version");
      String initVal;
      if ((initVal = getAppProperty("App-Init-Params")) != null) {
        try {
          launchParams = Long.parseLong(initVal);
        } catch (Exception e) { }
      }
      // Builds base?params, base?params&operator, or base?operator when params is absent; any
      // non-null base turns on the more-games entry.
      if ((moreGamesUrl = instance.getAppProperty("More-Games-Url")) != null) {
        String urlParams = instance.getAppProperty("More-Games-Url-Params");
        if (urlParams != null) {
          moreGamesUrl = moreGamesUrl + "?" + urlParams;
        }
        if ((initVal = instance.getAppProperty("More-Games-Url-Operator")) != null) {
          if (urlParams == null) moreGamesUrl = moreGamesUrl + "?";
          else moreGamesUrl = moreGamesUrl + "&";
          moreGamesUrl = moreGamesUrl + initVal;
        }
        GameState.moreGamesEnabled = true;
      }
    }
    // Restarts the loop only when running is false, so a resume does not start a second
    // callSerially chain.
    if (!running) {
      running = true;
      display.callSerially(this);
    }
    Screen.instance.showNotify();
  }

  static void loadAssets() {
    TextTable.load(TextTable.language);
    MenuDecor.resetMenu();
    GameState.init();
    if (!smallScreen)
      SaveSlot.setup(-1, true, false);
    else
      SaveSlot.setupCompact(-1, true);
  }

  protected void destroyApp(boolean cond) {
    SaveSlot.shutdown();
    AudioManager.release();

    running = false;
    notifyDestroyed();
  }

  public final void run() {
    if (!running)
      return;
    if (!Screen.paused) {
      try {
        GameState.tick();
        long curTime = System.currentTimeMillis();
        long elapsed = curTime - lastFrameTime;
        if (elapsed >= 0L) {
          // a frame takes at least 41 ms; in frame-skip mode only every 41 ms a frame is drawn
          if (Config.frameSkip) {
            // Example: after a drawn frame the credit is 41. Loops of 15 ms and 30 ms are skipped
            // and leave 26, then -4. The loop after those draws and resets the credit to 41.
            if (frameCredit <= 0L) {
              Screen.renderFrame = true;
              frameCredit = 41L;
            } else {
              Screen.renderFrame = false;
              frameCredit -= elapsed;
            }
          } else {
            Screen.renderFrame = true;
            // Example: 15 ms elapsed means a 26 ms sleep.
            if (elapsed < 41L)
              Thread.sleep(41L - elapsed);
          }
        }
        // Taken after any sleep, so the next elapsed counts only the time since this point.
        lastFrameTime = System.currentTimeMillis();
        ((Canvas) Screen.instance).repaint();
      } catch (Exception e) { }
    } else {
      // While paused, the loop only polls every half second, with no tick or repaint.
      try {
        Thread.sleep(500L);
      } catch (Exception e) { }
    }
    display.callSerially(this);
  }

  // launchParams: bit 0x10 enables the language choice, bit 0x08 takes it from the
  // device locale, bits 0x07 hold a fixed language index
  static int localeIndex(int n) {
    // Example: launchParams 0x1A with locale fr gives 1 when n is 5. With n of 1 both the locale
    // pick and the fixed index 2 are out of range, so the result is 0. A negative value, the
    // default when the property is missing or unparsable, returns 0.
    int idx = -1;
    if (launchParams >= 0L)
      if ((launchParams & 0x10L) != 0L) {
        if ((launchParams & 8L) != 0L) {
          String loc = System.getProperty("microedition.locale");
          if (loc != null && loc.length() >= 2) {
            String l = loc.substring(0, 2);
            if (l.equals("en") || l.equals("EN")) idx = 0;
            else if (l.equals("fr") || l.equals("FR")) idx = 1;
            else if (l.equals("it") || l.equals("IT")) idx = 2;
            else if (l.equals("de") || l.equals("DE")) idx = 3;
            else if (l.equals("es") || l.equals("ES")) idx = 4;
          }
        }
        if (idx < 0 || idx >= n) {
          idx = (int)(launchParams & 0x7L);
          if (idx < 0 || idx >= n) idx = -1;
        }
      }
    if (idx < 0 || idx >= n) idx = 0;
    return idx;
  }

  static void openMoreGames() {
    // Requests the URL only when bit 0x20 is clear, and closes the app afterwards unless bit 0x40
    // is set. A negative launchParams or a failed request sets state 21 instead.
    if (launchParams >= 0L)
      if ((launchParams & 0x20L) == 0L)
        try {
          instance.platformRequest(moreGamesUrl);
          if ((launchParams & 0x40L) == 0L)
            instance.notifyDestroyed();
          return;
        }
        catch (Exception e) {
        }
    GameState.setState(21);
  }
}
