import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DisplayInfo
{
  static int orientation = 1, mode = 1, flags = 1;

  static int width, height, centerX, centerY;

  static int[] keyFlags = { 4096, 8192, 16384, 32768, 65536, 4194304, 8388608 };

  static void update() {
    // skeleton
  }

  static boolean isUpright() {
    // skeleton
    return false;
  }

  static boolean isRotatedLeft() {
    // skeleton
    return false;
  }

  static boolean isRotatedRight() {
    // skeleton
    return false;
  }

  static boolean isPortrait() {
    // skeleton
    return false;
  }

  static boolean isLandscape() {
    // skeleton
    return false;
  }

  static boolean isSmallDisplay() {
    // skeleton
    return false;
  }

  static boolean isMediumDisplay() {
    // skeleton
    return false;
  }

  static boolean isLargeDisplay() {
    // skeleton
    return false;
  }

  static boolean isWide() {
    // skeleton
    return false;
  }

  static int mapX(int x, int y) {
    // skeleton
    return 0;
  }

  static int mapY(int x, int y) {
    // skeleton
    return 0;
  }

  static int toScreenX(int x, int y, int r) {
    // skeleton
    return 0;
  }

  static int toScreenY(int x, int y, int r) {
    // skeleton
    return 0;
  }

  static int rotation() {
    // skeleton
    return 0;
  }

  static int shiftX(int x, int d) {
    // skeleton
    return 0;
  }

  static int shiftY(int y, int d) {
    // skeleton
    return 0;
  }

  static void setClip(Graphics g, int x, int y, int w, int h) {
    // skeleton
  }

  static void clipRect(Graphics g, int x, int y, int w, int h) {
    // skeleton
  }

  static void fillRect(Graphics g, int x, int y, int w, int h) {
    // skeleton
  }

  static void fillPanel(Graphics g, int x, int y, int w, int h) {
    // skeleton
  }

  static void drawPanelBorder(Graphics g, int x, int y, int w, int h) {
    // skeleton
  }

  static void fillGradient(Graphics g, int x, int y, int w, int h, int r1, int g1, int b1, int r2, int g2, int b2, boolean vertical) {
    // skeleton
  }

  static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
    // skeleton
  }

  static void drawImage(Graphics g, int id, int x, int y, int anchor) {
    // skeleton
  }

  static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
    // skeleton
  }

  static void drawImage(Graphics g, Image img, int w, int h) {
    // skeleton
  }

  static void drawOverlay(Graphics g, Image img, int w, int h) {
    // skeleton
  }

  static void drawFrame(Graphics g, int id, int x, int y, int anchor) {
    // skeleton
  }

  static void drawMirrored(Graphics g, Image img, int x, int y) {
    // skeleton
  }

  static void drawRotatedSprite(Graphics g, int id, int x, int y) {
    // skeleton
  }

  static void drawSpriteAt(Graphics g, int id, int x, int y) {
    // skeleton
  }

  static void drawFrameRegion(Graphics g, int id, int cx, int cy, int w, int h, int srcX) {
    // skeleton
  }

  static void drawStretched(Graphics g, int id, int x, int y, int length, int anchor, boolean horizontal) {
    // skeleton
  }

  static int imageWidth(int id) {
    // skeleton
    return 0;
  }

  static int imageHeight(int id) {
    // skeleton
    return 0;
  }
}
