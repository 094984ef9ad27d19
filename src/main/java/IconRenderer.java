import javax.microedition.lcdui.Graphics;

public final class IconRenderer
{
  // A menu item's text in white, centred on x, top at y.
  static void drawItem(Graphics g, int textId, int x, int y, int font) {
    TextDrawer.graphics = g;
    TextRenderer.drawText(6, font, DisplayInfo.mapX(x, y), DisplayInfo.mapY(x, y), TextTable.texts[textId], null, 0, 2);
  }
}
