import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Screen extends Canvas
{
  static Screen instance;

  static boolean paused, hidden, repaintAll, renderFrame, dirty, needsRepaint, menuDirty;

  static int menuState;

  static int width, height, fieldWidth, fieldHeight, centerX, centerY, tileSize = 16;

  static int fullWidth, fullHeight, longSide, shortSide, baseY;

  static Cell[] resources = new Cell[697];

  Screen() {
    // skeleton
  }

  protected void paint(Graphics g) {
    // skeleton
  }

  protected void showNotify() {
    // skeleton
  }

  protected void hideNotify() {
    // skeleton
  }

  protected void keyPressed(int keyCode) {
    // skeleton
  }

  protected void keyReleased(int keyCode) {
    // skeleton
  }

  static void layout() {
    // skeleton
  }

  static int spriteWidth(int id) {
    // skeleton
    return 0;
  }

  static int spriteHeight(int id) {
    // skeleton
    return 0;
  }

  static void drawSprite(Graphics g, int id, int x, int y, int anchor) {
    // skeleton
  }

  static void drawSprite(Graphics g, Image img, int x, int y, int anchor) {
    // skeleton
  }

  static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
    // skeleton
  }

  static void paintImage(Graphics g, Image img, int x, int y, int anchor) {
    // skeleton
  }

  static void drawFrame(Graphics g, int id, int x, int y, int anchor) {
    // skeleton
  }
}
