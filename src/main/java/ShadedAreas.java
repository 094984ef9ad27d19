import javax.microedition.lcdui.Graphics;

/**
 * The level file's polygons (track entries with isPolygon set): shaded areas laid over the level's background
 * once the level has been read.
 */
public final class ShadedAreas
{
  /** Colour of a shaded area. */
  private static final int SHADE = 0x181818;

  /** Vertices (pixels) of every polygon read, and where each polygon's vertices begin. */
  private static int[] pointX = new int[256], pointY = new int[256], first = new int[16];

  private static int points, polygons;

  /** A polygon begins. */
  static void start() {
    first[polygons++] = points;
  }

  /** The next vertex of the polygon begun last. */
  static void addPoint(int x, int y) {
    pointX[points] = x;
    pointY[points++] = y;
  }

  /** The level has been read: its polygons are filled into the background buffer, and the list is emptied. */
  static void commit() {
    Graphics g = SceneRenderer2.buffer.getGraphics();
    g.setColor(SHADE);
    for (int p = 0; p < polygons; p++) {
      int from = first[p];
      int to = p + 1 < polygons ? first[p + 1] : points;
      int x0 = DisplayInfo.mapX(pointX[from], pointY[from]);
      int y0 = DisplayInfo.mapY(pointX[from], pointY[from]);
      // a fan of triangles from the first vertex
      for (int k = from + 1; k + 1 < to; k++) {
        g.fillTriangle(x0, y0, DisplayInfo.mapX(pointX[k], pointY[k]), DisplayInfo.mapY(pointX[k], pointY[k]),
            DisplayInfo.mapX(pointX[k + 1], pointY[k + 1]), DisplayInfo.mapY(pointX[k + 1], pointY[k + 1]));
      }
    }
    reset();
  }

  static void reset() {
    points = 0;
    polygons = 0;
  }
}
