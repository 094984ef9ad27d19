import javax.microedition.lcdui.Graphics;

/**
 * The state of the player's aim as the next-unit marker shows it: the aim meets a unit of the
 * loaded colour (lit), of another colour (near) or no unit (far); the player can fire now (open)
 * or is reloading (blocked).
 */
public final class Markers
{
  static boolean isLit() {
    return Player.selectedUnit >= 0 && Angles.team[Player.selectedUnit] == Player.kind;
  }

  static boolean isNear() {
    return Player.selectedUnit >= 0 && Angles.team[Player.selectedUnit] != Player.kind;
  }

  static boolean isFar() {
    return Player.selectedUnit < 0;
  }

  static boolean isOpen() {
    return Player.effectStage <= 0 && !Player.hasEffect(0);
  }

  static boolean isBlocked() {
    return !isOpen();
  }

  /** Hatches the w x h box with a line every step pixels, in the current colour. */
  static void drawMark(Graphics g, int x, int y, int w, int h, int step) {
    g.drawRect(x, y, w - 1, h - 1);
    for (int i = 0; i < h; i += step)
      g.fillRect(x, y + i, w, 1);
  }
}
