import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3: every page of both modes loads through the level loader and reaches play, drawn as it goes. */
public class LevelsTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  // Opens page p in mode m and runs the game's own ticks (painting every fourth) until play begins.
  static void reach(int m, int p) {
    Throwable[] fault = new Throwable[1];
    GameHarness.call(() -> {
      try {
        SaveData.seen = -1L;
        GameState.enterState(m, false, p);
        Graphics g = Image.createImage(Screen.width, Screen.height).getGraphics();
        for (int t = 0; t < 2000 && !(GameLogic.ready && GameController.state == 1); t++) {
          GameState.tick();
          if (GameState.currentScreen >= 0)
            GameState.resume();
          if (t % 4 == 0)
            Screen.instance.paint(g);
        }
        Screen.instance.paint(g);
      } catch (Throwable e) {
        fault[0] = e;
      }
    });
    if (fault[0] != null)
      throw new AssertionError("page " + p + " mode " + m, fault[0]);
    assertTrue("page " + p + " reaches play", GameLogic.ready && GameController.state == 1);
    assertEquals(p, GameController.pageIndex);
  }

  @Test
  public void everyPageLoadsAndReachesPlay() {
    for (int p = 0; p < Renderable.pages.length; p++) {
      reach(0, p);
      boolean boss = GameController.isBossPage(p);
      assertEquals("page " + p, boss, Battle.active);
      // all sections drawn at once, and the tracks' darkness section registered, step over its command
      GameHarness.call(() -> {
        SceneRenderer2.drawSection(Image.createImage(Screen.width, Screen.height).getGraphics(), -1, 0, 0);
        SceneRenderer2.updateSection(4);
      });
      if (!boss) {
        assertTrue("page " + p + " has a track", TrackPath.stepIndex >= 1 && TrackPath.stepIndex <= 2);
        GameHarness.call(() -> {
          for (int t = 0; t < 40; t++)
            GameState.tick();
        });
        assertTrue("page " + p + " has units", Angles.countActive() > 0);
      }
    }
    for (int c = 0; c < 60; c += 7)
      reach(1, GameScreen.cellForIndex(c));
  }
}
