/**
 * The screen engine: start-up, key edges, the menu screens and their navigation, and the switch
 * between the menus and play.
 */
public final class GameState
{
  /** The screen shown, -1 while the game is played. */
  static int currentScreen = -1;
  static int startStep;

  /** What SceneRenderer.drawByState paints under the screen (see there); -1 nothing. */
  static int redrawMode = -1;

  static int frameCount;

  static boolean moreGamesEnabled;

  /** Key bits held (set by Screen), newly pressed this frame, and frames the keys have been held. */
  static int heldKeys, pressedKeys, repeatCount;

  static int[] selectedSlot, scrollTop;

  static boolean[] needsFullPaint;

  /** The current panel: rows shown, list area; frame width, height, x, y. */
  static int visibleRows, listX, listY, listWidth, listHeight;

  static int gridX, gridY, offsetX, offsetY;

  static StringBuffer customTitle = new StringBuffer();

  private static int lastKeys;

  /** Keys pressed since the last tick, so that a press released within one frame still counts. */
  static int tappedKeys;

  /** The screen (or -1, play) that an alert, hint or boss page goes back to. */
  private static int returnScreen = -1;

  /**
   * Screen id -> kind: 0 title, 1 yes/no, 2 list, 3 message, 4 text page, 5 none, 6 scrolling text,
   * 7 main menu, 9 level grid.
   */
  private static final String KIND = "\u0000\u0005\u0005\u0007\u0005\u0007\u0005\u0005\u0009\u0009\u0009\u0003\u0003\u0005\u0005\u0005\u0002\u0002\u0002\u0006\u0001\u0003\u0005\u0005\u0003\u0005\u0005\u0005\u0005\u0005\u0005\u0005\u0003\u0005\u0005\u0005\u0003\u0004\u0001\u0004\u0004\u0003\u0003\u0003";

  /** Screen id -> text id of its message, for the screens whose text GameScreen does not build. */
  private static final String CAPTION = "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u001a\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0024\u001f\u001b\uffff\uffff\u001c\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u001d\uffff\u001e\uffff\uffff\uffff\uffff\uffff";

  /**
   * Actions. Below 50: open that screen anew; 50-71: GameScreen commands; 72 exit, 73 more games,
   * 74 change the option, 75 back to the screen left (or play), 76 main menu, 77 next level,
   * 78 nothing, 79 the screen's back action; 100 + id: back to screen id as it was left.
   */
  private static final int EXIT = 72, MORE_GAMES = 73, OPTION = 74, RETURN = 75, MAIN_MENU = 76, NEXT_LEVEL = 77, BACK = 79, KEEP = 100;

  /** Screen id -> action of the back (right soft) key. */
  private static final String BACK_ACTION = "\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004c\u004c\u004c\u004c\u006c\u004e\u004e\u004e\u0047\u0047\u004c\u004c\u0076\u004c\u004e\u004e\u004b\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004b\u004e\u004e\u004e\u004c\u004d\u003f\u003f\u004c\u004b\u004b\u004b";

  /** Screen id -> action of Fire on a page without items. */
  private static final String OK_ACTION = "\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004c\u006c\u004e\u004e\u004e\u004e\u004e\u004e\u004c\u004e\u004c\u004e\u004e\u004b\u004e\u004e\u004e\u004e\u004e\u004e\u004e\u004b\u004e\u004e\u004e\u004c\u004d\u004e\u0036\u004c\u004b\u004b\u004b";

  /** Screen id -> items as pairs {text id, action}; the options (18) are built from the settings. */
  private static final int[][] ITEMS = new int[KIND.length()][];

  /** Frame pieces by style as ItemPanelPainter draws them: TL, top, TR, left, right, BL, bottom, BR. */
  private static final String[] PIECES = { "\uffff", "\uffff", "\uffff", "\uffff", "\uffff", "\uffff", "\uffff", "\uffff" };

  /** Screen id -> frame style. */
  private static final String STYLE = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000";

  static {
    ITEMS[3] = new int[] { 1, 50, 2, 51, 3, 18, 4, 40, 5, 19, 7, EXIT };
    ITEMS[5] = new int[] { 1, 50, 2, 51, 3, 18, 4, 40, 5, 19, 6, MORE_GAMES, 7, EXIT };
    ITEMS[16] = new int[] { 22, 71, 23, 63 };
    ITEMS[17] = ITEMS[16];
    ITEMS[20] = new int[] { 24, 65, 25, BACK };
    ITEMS[38] = new int[] { 24, 54, 25, 63 };
  }

  static void init() {
    selectedSlot = new int[KIND.length()];
    scrollTop = new int[KIND.length()];
    needsFullPaint = new boolean[KIND.length()];
    currentScreen = -1;
    redrawMode = -1;
    returnScreen = -1;
  }

  static void tick() {
    if (startStep < 6) {
      if (startStep == 0) {
        Screen.layout();
        DisplayInfo.update();
      } else if (startStep == 1) {
        MenuDecor.loadGlowImages(Screen.width, Screen.height, "ZP<(\u0014");
      } else if (startStep == 2) {
        LoadingScreen.loadImages();
      } else if (startStep == 3) {
        GameController.resetAll();
      } else if (startStep == 4) {
        Game.loadAssets();
      } else {
        request(0);
      }
      startStep++;
      return;
    }
    pressedKeys = (heldKeys | tappedKeys) & ~lastKeys;
    tappedKeys = 0;
    repeatCount = heldKeys != 0 && pressedKeys == 0 ? repeatCount + 1 : 0;
    lastKeys = heldKeys;
    if (Screen.repaintAll) {
      Screen.repaintAll = false;
      if (currentScreen >= 0) {
        needsFullPaint[currentScreen] = true;
        redrawMode = background(currentScreen);
      }
    }
    int[] keys = GameController.getLayoutArray();
    if (currentScreen >= 0) {
      int id = currentScreen;
      GameScreen.onTimer(id);
      if (currentScreen == id) {
        if (GameScreen.handlePointer(keys)) {
          if (currentScreen == id && wasPressed(keys[6]))
            run(BACK);
        } else {
          navigate(id, keys);
        }
      }
      Messenger.update();
    } else if (!GameController.paused) {
      GameController.handleInput(keys);
      GameController.updateFrame();
      HintManager.updateHints();
      HintManager.updateExtraHints();
    }
    frameCount++;
  }

  // The keys on a menu screen: Up/Down move, Left/Right change an option, Fire or the left soft
  // key chooses, the right soft key goes back.
  private static void navigate(int id, int[] keys) {
    int kind = kindOf(id);
    if (kind == 0 || id == 24) {
      if (pressedKeys != 0) {
        if (kind == 0) {
          request(moreGamesEnabled ? 5 : 3);
          LoadingScreen.unloadImages();
        } else {
          run(OK_ACTION.charAt(id));
        }
      }
      return;
    }
    boolean fire = wasPressed(keys[4]) || wasPressed(keys[5]);
    boolean back = wasPressed(keys[6]);
    if (kind == 7 || kind == 2) {
      int n = countFor(id);
      int sel = selectedSlot[id];
      if (step(keys[0]))
        sel = (sel + n - 1) % n;
      else if (step(keys[1]))
        sel = (sel + 1) % n;
      selectedSlot[id] = sel;
      if (sel < scrollTop[id])
        scrollTop[id] = sel;
      else if (kind == 2 && sel >= scrollTop[id] + visibleRows)
        scrollTop[id] = sel - visibleRows + 1;
      if (id == 18 && wasPressed(keys[2]))
        changeOption(sel, -1);
      else if (id == 18 && wasPressed(keys[3]))
        changeOption(sel, 1);
      if (fire)
        run(action(id, sel));
      else if (back)
        run(BACK);
    } else if (kind == 1) {
      if (wasPressed(keys[0]) || wasPressed(keys[1]) || wasPressed(keys[2]) || wasPressed(keys[3]))
        selectedSlot[id] ^= 1;
      if (fire)
        run(action(id, selectedSlot[id]));
      else if (back)
        run(BACK);
    } else {
      if (kind == 6) {
        if (step(keys[0]) && scrollTop[id] > 0)
          scrollTop[id]--;
        else if (step(keys[1]) && scrollTop[id] < TextTable.lineCount - visibleRows)
          scrollTop[id]++;
      }
      if (fire)
        run(OK_ACTION.charAt(id));
      else if (back)
        run(BACK);
    }
  }

  // a press, or every other frame once the key has been held for 8 frames
  private static boolean step(int bit) {
    return wasPressed(bit) || (heldKeys & bit) != 0 && repeatCount > 8 && (repeatCount & 1) == 0;
  }

  private static int action(int id, int i) {
    if (id == 18)
      return optionOf(i) == 4 ? 20 : OPTION;
    return ITEMS[id][i * 2 + 1];
  }

  private static void run(int code) {
    if (code >= KEEP) {
      open(code - KEEP, true);
    } else if (code < 50) {
      request(code);
    } else if (!GameScreen.handleCommand(code)) {
      if (code == EXIT) {
        Game.instance.destroyApp(true);
      } else if (code == MORE_GAMES) {
        Game.openMoreGames();
      } else if (code == OPTION) {
        changeOption(selectedSlot[currentScreen], 1);
      } else if (code == RETURN) {
        int r = returnScreen;
        returnScreen = -1;
        if (r < 0)
          resume();
        else
          open(r, true);
      } else if (code == MAIN_MENU) {
        finish();
      } else if (code == NEXT_LEVEL) {
        GameController.goToNextPage();
        resume();
      } else if (code == BACK) {
        run(BACK_ACTION.charAt(currentScreen));
      }
    }
  }

  // The options list: 0 sound, 1 key icons, 2 controls, 3 language (with more than one), 4 reset.
  private static int optionOf(int i) {
    return i >= 3 && TextTable.languageCount <= 1 ? i + 1 : i;
  }

  private static void changeOption(int i, int dir) {
    int opt = optionOf(i);
    if (opt == 4)
      return;
    int old = slotState(18, i);
    int n = opt == 3 ? TextTable.languageCount : 2;
    int v = (old + dir + n) % n;
    if (opt == 0)
      Config.sound = v == 0;
    else if (opt == 1)
      Config.hideLabels = v == 1;
    else if (opt == 2)
      Player.controlScheme = v;
    else
      TextTable.load(v);
    GameScreen.onValueChanged(i, old, v);
    Config.save();
    if (opt == 3)
      open(18, true);
  }

  static void request(int id) {
    open(id, false);
  }

  static void signal(int id) {
    request(id);
  }

  static void setState(int id) {
    request(id);
  }

  private static boolean isOverlay(int id) {
    return id == 24 || id == 32 || id >= 41 && id <= 43;
  }

  // Shows screen id; keep leaves its selection and scroll as they were.
  private static void open(int id, boolean keep) {
    if (isOverlay(id) && !isOverlay(currentScreen))
      returnScreen = currentScreen;
    currentScreen = id;
    if (!keep) {
      selectedSlot[id] = 0;
      scrollTop[id] = 0;
    }
    needsFullPaint[id] = true;
    redrawMode = background(id);
    int kind = kindOf(id);
    if (kind == 9)
      PagedGrid.totalCols = GameScreen.countMarkers(id) / 10;
    gridX = Math.min(DisplayInfo.width - 16, 224);
    offsetX = (DisplayInfo.width - gridX) / 2;
    listX = offsetX;
    listWidth = gridX;
    TextTable.maxTextWidth = listWidth - (sideMargin(id) << 1);
    if (kind == 6)
      TextTable.maxTextWidth -= Screen.spriteWidth(507) + 2 << 1;
    if (!GameScreen.buildScreen(id)) {
      if (id == 32) {
        GameScreen.setHintText(32);
      } else if (id == 12) {
        GameScreen.showStatusLine(12);
      } else if ((short)CAPTION.charAt(id) != -1) {
        TextTable.buffer.setLength(0);
        TextTable.buffer.append(TextTable.texts[CAPTION.charAt(id)]);
        setText(id, TextTable.buffer);
      }
    }
    int top = topMargin(id);
    int bottom = bottomMargin(id);
    int max = DisplayInfo.height - 40;
    int h;
    if (kind == 2) {
      int ih = itemHeight(id, true);
      visibleRows = countFor(id);
      h = top + visibleRows * ih + bottom;
      if (h > max) {
        visibleRows = (max - top - bottom - 18) / ih;
        h = top + visibleRows * ih + 18 + bottom;
      }
    } else if (kind == 1) {
      h = top + TextTable.captionHeight + captionGap(id) + itemHeight(id, true) + bottom;
    } else if (kind == 6) {
      h = max;
      visibleRows = (h - top - bottom) / (TextTable.captionHeight / TextTable.lineCount);
    } else {
      h = Math.min(top + TextTable.captionHeight + bottom, DisplayInfo.height - 20);
    }
    gridY = h;
    offsetY = (DisplayInfo.height - h) / 2;
    listY = offsetY;
    listHeight = h;
    GameScreen.alignGrid(id);
    GameScreen.resetBounds();
  }

  // What is painted under a dialog: the game dimmed, the level grid dimmed, black over the title,
  // else the menu frame dimmed.
  // The title, the main menu and the grid paint the whole screen themselves.
  private static int background(int id) {
    int kind = kindOf(id);
    if (kind == 0 || kind == 7 || kind == 9)
      return -1;
    if (isOverlay(id))
      id = returnScreen;
    if (id == -1 || id == 16 || id == 17 || id >= 36 && id <= 39)
      return 3;
    if (id == 12 || kindOf(id) == 9)
      return 5;
    return kindOf(id) == 0 ? 1 : 0;
  }

  // Leaves the menus and starts play: keep goes on with the session at the page (a retry, or
  // continue); otherwise a new session from the mode's start or at the level. The loading
  // screen's images, freed when the title was left, are wanted again for the level's loading bar.
  static void enterState(int mode, boolean keep, int level) {
    LoadingScreen.loadImages();
    if (keep) {
      GameController.subState = mode;
      GameController.setSelection(level < 0 ? GameController.pageIndex : level, 1);
    } else if (level < 0) {
      GameController.openPage(mode);
    } else {
      GameController.openPageAt(mode, level);
    }
    resume();
  }

  // leaves play for the pause menu of the game mode
  static void suspend() {
    GameScreen.handleMenuChoice(GameController.subState);
  }

  static void resume() {
    GameController.paused = false;
    currentScreen = -1;
    returnScreen = -1;
    redrawMode = -1;
    GameScreen.resetBounds();
    SceneRenderer3.markDirty();
  }

  // back to the main menu, on the item left
  static void finish() {
    open(moreGamesEnabled ? 5 : 3, true);
  }

  // The application is paused or interrupted: a running game goes to its pause menu (command 69).
  static void pause() {
    if (startStep >= 6 && currentScreen == -1 && GameLogic.ready && !GameController.paused)
      GameScreen.handleCommand(69);
  }

  static void halt() {
    heldKeys = 0;
    tappedKeys = 0;
    pressedKeys = 0;
    lastKeys = 0;
    repeatCount = 0;
  }

  static int kindOf(int id) {
    return KIND.charAt(id);
  }

  static int countFor(int id) {
    int n = GameScreen.countMarkers(id);
    if (n >= 0)
      return n;
    if (id == 18)
      return TextTable.languageCount > 1 ? 5 : 4;
    return ITEMS[id] == null ? 0 : ITEMS[id].length / 2;
  }

  static int slotTextId(int id, int i) {
    int text = -1;
    if (id == 18) {
      int opt = optionOf(i);
      int v = slotState(id, i);
      text = opt == 0 ? 8 + v : opt == 1 ? 10 + v : opt == 2 ? (v == 0 ? 12 : 16) : opt == 3 ? 20 : 21;
    } else if (ITEMS[id] != null) {
      text = ITEMS[id][i * 2];
    }
    return GameScreen.glyphOrDefault(id, i, text);
  }

  // The item's value: an option's setting (sound 0 on, key icons 1 off, control scheme, language), else 0.
  static int slotState(int id, int i) {
    if (id != 18)
      return 0;
    int opt = optionOf(i);
    if (opt == 0)
      return Config.sound ? 0 : 1;
    if (opt == 1)
      return Config.hideLabels ? 1 : 0;
    if (opt == 2)
      return Player.controlScheme;
    if (opt == 3)
      return TextTable.language;
    return 0;
  }

  // the screen's text, laid out for its panel
  static void setText(int id, StringBuffer sb) {
    TextTable.layout(sb, panelFont(id));
  }

  static boolean wasPressed(int bit) {
    return (pressedKeys & bit) != 0;
  }

  // t bounced back and forth over 0..n-1
  static int cycle(int n, int t) {
    if (n <= 1)
      return 0;
    int period = n - 1 << 1;
    int i = t % period;
    if (i < 0)
      i += period;
    return i < n ? i : period - i;
  }

  // the text pages draw on a plain panel, the rest on the framed one
  static int frameStyle(int id) {
    return kindOf(id) == 4 ? 1 : 0;
  }

  static boolean isScrollable(int id) {
    int kind = kindOf(id);
    if (kind == 2)
      return countFor(id) > visibleRows;
    return kind == 6 && TextTable.lineCount > visibleRows;
  }

  static int arrowSize() {
    return 6;
  }

  // room above the list, with the title line where the screen has one
  static int topMargin(int id) {
    int top = 12;
    if (GameScreen.appendLabelFor(id, customTitle))
      top += FontMetrics.lineHeight(panelFont(id)) + 4;
    return top;
  }

  static int bottomMargin(int id) {
    return 12;
  }

  static int sideMargin(int id) {
    return 16;
  }

  static int captionGap(int id) {
    return 10;
  }

  static int itemHeight(int id, boolean gap) {
    return FontMetrics.lineHeight(listFont(id)) + (gap ? 10 : 0);
  }

  static int listFont(int id) {
    return 18;
  }

  static int panelFont(int id) {
    return 18;
  }

  private static int piece(int id, int k) {
    return (short)PIECES[k].charAt(STYLE.charAt(id));
  }

  private static int pieceWidth(int id, int k) {
    int p = piece(id, k);
    return p < 0 ? 0 : Screen.spriteWidth(p);
  }

  private static int pieceHeight(int id, int k) {
    int p = piece(id, k);
    return p < 0 ? 0 : Screen.spriteHeight(p);
  }

  // the side edge's tile height
  static int cellSize(int id) {
    return pieceHeight(id, 3);
  }

  // the top corner's height
  static int cellPadding(int id) {
    return pieceHeight(id, 0);
  }

  // the bottom corner's height
  static int cellMargin(int id) {
    return pieceHeight(id, 5);
  }

  // the top strip's tile width
  static int span(int id) {
    return pieceWidth(id, 1);
  }

  // the top corner's width
  static int sizeOf(int id) {
    return pieceWidth(id, 0);
  }

  static int bottomStripHeight(int id) {
    return pieceHeight(id, 6);
  }

  static int bottomCornerWidth(int id) {
    return pieceWidth(id, 5);
  }
}
