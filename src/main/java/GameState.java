import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameState
{
  static int currentScreen = -1;
  static int startStep;

  static int redrawMode = -1;

  static int frameCount;

  static boolean moreGamesEnabled;

  static int heldKeys, pressedKeys, repeatCount;

  static int[] selectedSlot, scrollTop;

  static boolean[] needsFullPaint;

  static int visibleRows, listX, listY, listWidth, listHeight;

  static int gridX, gridY, offsetX, offsetY;

  static StringBuffer customTitle = new StringBuffer();

  static void init() {
    // skeleton
  }

  static void tick() {
    // skeleton
  }

  static void request(int id) {
    // skeleton
  }

  static void signal(int id) {
    // skeleton
  }

  static void setState(int id) {
    // skeleton
  }

  static void enterState(int mode, boolean keep, int level) {
    // skeleton
  }

  static void set(int mode, boolean keep, int level) {
    // skeleton
  }

  static void suspend() {
    // skeleton
  }

  static void resume() {
    // skeleton
  }

  static void finish() {
    // skeleton
  }

  static void pause() {
    // skeleton
  }

  static void halt() {
    // skeleton
  }

  static int kindOf(int id) {
    // skeleton
    return 0;
  }

  static int screenType(int id) {
    // skeleton
    return 0;
  }

  static int countFor(int id) {
    // skeleton
    return 0;
  }

  static int slotCount(int id) {
    // skeleton
    return 0;
  }

  static int slotTextId(int id, int i) {
    // skeleton
    return 0;
  }

  static int slotState(int id, int i) {
    // skeleton
    return 0;
  }

  static void setText(int id, StringBuffer sb) {
    // skeleton
  }

  static boolean wasPressed(int bit) {
    // skeleton
    return false;
  }

  static int cycle(int n, int t) {
    // skeleton
    return 0;
  }

  static int cycleFrame(int n, int t) {
    // skeleton
    return 0;
  }

  static int wrapIndex(int n, int t) {
    // skeleton
    return 0;
  }

  static int frameStyle(int id) {
    // skeleton
    return 0;
  }

  static boolean isScrollable(int id) {
    // skeleton
    return false;
  }

  static int arrowSize() {
    // skeleton
    return 0;
  }

  static int topMargin(int id) {
    // skeleton
    return 0;
  }

  static int bottomMargin(int id) {
    // skeleton
    return 0;
  }

  static int sideMargin(int id) {
    // skeleton
    return 0;
  }

  static int captionGap(int id) {
    // skeleton
    return 0;
  }

  static int itemHeight(int id, boolean gap) {
    // skeleton
    return 0;
  }

  static int listFont(int id) {
    // skeleton
    return 0;
  }

  static int panelFont(int id) {
    // skeleton
    return 0;
  }

  static int cellSize(int id) {
    // skeleton
    return 0;
  }

  static int cellPadding(int id) {
    // skeleton
    return 0;
  }

  static int cellMargin(int id) {
    // skeleton
    return 0;
  }

  static int span(int id) {
    // skeleton
    return 0;
  }

  static int sizeOf(int id) {
    // skeleton
    return 0;
  }

  static int topStripHeight(int id) {
    // skeleton
    return 0;
  }

  static int sideEdgeWidth(int id) {
    // skeleton
    return 0;
  }

  static int bottomStripHeight(int id) {
    // skeleton
    return 0;
  }

  static int bottomCornerWidth(int id) {
    // skeleton
    return 0;
  }
}
