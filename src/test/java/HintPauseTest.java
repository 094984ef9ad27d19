/*
 * The game is started once for the class, then driven by keys and by code run between frames on
 * its own thread. The first test clears every hint mark, opens play from the main menu and expects
 * hint 0 exactly once: it sets bit 0 of SaveData.seen, and any hint shown in the next 60 frames
 * must be a different one. The second test copies the chain's progress, page, score, angle and
 * unit count, pauses the application, checks that no frame runs, resumes, and compares all of
 * them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 and 10: a hint shows once; the application's pause and resume keep the level as it was. */
public class HintPauseTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  @Test
  public void theFirstLevelsHintShowsOnce() {
    GameHarness.call(() -> {
      // Both masks are cleared and the menu requested between frames, so play begins with no hint
      // counted as shown.
      SaveData.seen = 0L;
      SaveData.unlocked = 0L;
      GameState.request(GameHarness.mainMenu());
    });
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the hint", () -> GameState.currentScreen == 32);
    assertEquals("hint 0: story, first page", 0, SaveData.index);
    assertEquals(1L, SaveData.seen & 1L);
    GameHarness.press(GameHarness.FIRE);
    assertEquals("back to play", -1, GameState.currentScreen);
    // Later hints may come up while play runs; each one is closed with Fire, and none may be hint
    // 0 again.
    for (int f = 0; f < 60; f++) {
      if (GameState.currentScreen == 32) {
        assertNotEquals("hint 0 again", 0, SaveData.index);
        GameHarness.press(GameHarness.FIRE);
      }
      GameHarness.frames(1);
    }
  }

  @Test
  public void pauseAndResumeKeepTheLevel() throws Exception {
    Chains.play(0, 0);
    int[] progress = new int[150];
    int[] kept = new int[4];
    GameHarness.call(() -> {
      // The copy and pauseApp run in one call between two frames, so no tick can move the chain
      // between the two.
      System.arraycopy(Angles.progress, 0, progress, 0, 150);
      kept[0] = GameController.pageIndex;
      kept[1] = HighScores.score;
      kept[2] = Player.angle;
      kept[3] = Angles.countActive();
      Game.instance.pauseApp();
    });
    assertTrue(Screen.paused);
    assertEquals("the pause menu", 16, GameState.currentScreen);
    int frame = GameState.frameCount;
    // 600 ms with frameCount unchanged shows that the loop stops while paused.
    Thread.sleep(600);
    assertEquals("no frame while paused", frame, GameState.frameCount);
    GameHarness.call(() -> Game.instance.startApp());
    // a key brings the game back: the alert, then the pause menu; its first item resumes play
    GameHarness.press(GameHarness.FIRE);
    // The alert (24) may or may not appear, so the second Fire is pressed only when it does; both
    // paths end at 16.
    if (GameState.currentScreen == 24)
      GameHarness.press(GameHarness.FIRE);
    assertEquals(16, GameState.currentScreen);
    assertArrayEquals(progress, Angles.progress);
    assertEquals(kept[0], GameController.pageIndex);
    assertEquals(kept[1], HighScores.score);
    assertEquals(kept[2], Player.angle);
    assertEquals(kept[3], Angles.countActive());
    // State 1 is the play state that LevelsTest waits for, and the pause must not have left it.
    assertEquals(1, GameController.state);
    GameHarness.press(GameHarness.FIRE);
    assertEquals(-1, GameState.currentScreen);
    GameHarness.frames(10);
    // Ten frames of resumed play must move unit 0 away from its copied progress.
    assertNotEquals("the chain rolls on", progress[0], Angles.progress[0]);
  }
}
