/*
 * Serves as the game's single full-screen Canvas. The constructor publishes itself as instance.
 * paint picks one of four drawing paths from the start step, the current screen and whether
 * GameLogic is ready. The key callbacks turn key codes into bits of GameState.heldKeys and
 * tappedKeys. layout copies the screen size into the shared size fields, and sprites are loaded on
 * first use and cached in resources by id.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's one Canvas: the physical screen size, the sprite table and raw (unrotated) draws.
 */
public final class Screen extends Canvas
{
  static Screen instance;

  static boolean paused, hidden, repaintAll, renderFrame, dirty, needsRepaint, menuDirty;

  static int menuState;

  static int width, height, fieldWidth, fieldHeight, centerX, centerY, tileSize = 16;

  static int fullWidth, fullHeight, baseY;

  /** Sprite id -> its Cell; payload is the Image, kind bit 0 marks a strip stored in reverse. */
  static Cell[] resources = new Cell[697];

  Screen() {
    instance = this;
    setFullScreenMode(true);
  }

  protected void paint(Graphics g) {
    // Without renderFrame nothing at all is drawn this frame.
    if (!renderFrame)
      return;
    if (GameState.startStep < 6) {
      if (GameState.startStep < 3) {
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
      } else {
        // Steps 3, 4 and 5 give intro percentages of 50, 66 and 83.
        LoadingScreen.drawIntro(g, GameState.startStep * 100 / 6);
      }
    } else if (GameState.currentScreen >= 0) {
      ItemPanelPainter.paintScreen(g);
    } else if (!GameLogic.ready) {
      // A negative Config.step is clamped to 0, so it shows 0%; step 9 shows 100%.
      LoadingScreen.drawProgress(g, Math.max(Config.step, 0) * 100 / 9);
    } else {
      SceneRenderer3.render(g);
      SceneRenderer.drawLabels(g);
    }
  }

  protected void showNotify() {
    ByteIo.checkFrame();
  }

  protected void hideNotify() {
    ByteIo.suspendGame();
  }

  protected void keyPressed(int keyCode) {
    hidden = false;
    paused = false;
    GameState.heldKeys |= keyBit(keyCode);
    // A press sets both the held and the tapped bit, but a release clears only the held bit, so a
    // short tap is still seen.
    GameState.tappedKeys |= keyBit(keyCode);
  }

  protected void keyReleased(int keyCode) {
    GameState.heldKeys &= ~keyBit(keyCode);
  }

  private int keyBit(int keyCode) {
    // Codes -6 and -7 are checked before getGameAction and map to bits 22 and 23. Game actions
    // take bits 12 to 16, and any other key gives 0, changing no bit.
    if (keyCode == -6)
      return 4194304;
    if (keyCode == -7)
      return 8388608;
    switch (getGameAction(keyCode)) {
      case UP:
        return 4096;
      case DOWN:
        return 8192;
      case LEFT:
        return 16384;
      case RIGHT:
        return 32768;
      case FIRE:
        return 65536;
    }
    return 0;
  }

  static void layout() {
    width = instance.getWidth();
    height = instance.getHeight();
    fieldWidth = width;
    fieldHeight = height;
    centerX = width / 2;
    centerY = height / 2;
    fullWidth = fieldWidth;
    fullHeight = fieldHeight;
    // The field is the whole screen, so on a 176 x 208 screen centerX is 88 and centerY and baseY
    // are both 104.
    baseY = centerY;
  }

  // the sprite's image, loaded from /s<id>.png on first use
  private static Image sprite(int id) {
    if (resources[id] == null) {
      Cell cell = new Cell();
      try {
        cell.payload = Image.createImage("/s" + id + ".png");
      } catch (java.io.IOException e) {
      }
      // The Cell is cached whether or not createImage succeeded, so each id is loaded at most
      // once; ids must be below 697.
      resources[id] = cell;
    }
    return (Image)resources[id].payload;
  }

  static int spriteWidth(int id) {
    return sprite(id).getWidth();
  }

  static int spriteHeight(int id) {
    return sprite(id).getHeight();
  }

  static void drawSprite(Graphics g, int id, int x, int y, int anchor) {
    g.drawImage(sprite(id), x, y, anchor);
  }

  static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
    g.drawImage(img, x, y, anchor);
  }
}
