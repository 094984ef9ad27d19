/*
 * Tests that sound and control settings, records, statistics, hints and story progress outlive a
 * simulated restart, and that the yes/no reset clears all of them except settings. Each test
 * changes game state through GameHarness and lets a story-page win trigger a save. It then zeroes
 * the values in memory and replays the startup sequence, so anything seen afterwards must come
 * from storage. Both tests share static game state, and each checks only values it wrote itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1 and 12: settings and progress go through the record store "save"; the reset clears it. */
public class SaveTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  // Main menu, then Options (the third item).
  private static void options() {
    GameHarness.call(() -> GameState.request(GameHarness.mainMenu()));
    GameHarness.press(GameHarness.DOWN, GameHarness.DOWN, GameHarness.FIRE);
    // Two DOWN presses from the first menu item land on the third, so this check fails if the menu
    // order changes.
    assertEquals(18, GameState.currentScreen);
  }

  // Story page p won: goToNextPage unlocks the next page and saves.
  private static void winStoryPage(int p) {
    GameHarness.call(() -> {
      // With subState 0 and pageIndex p set, goToNextPage treats page p as won; winning page 9
      // leads to the reached page 10 checked after the restart.
      GameController.subState = 0;
      GameController.pageIndex = p;
      GameController.goToNextPage();
    });
  }

  // What the program does from startApp to its menu: Config.load, then resetAll and loadAssets.
  private static void restart() {
    GameHarness.call(() -> {
      Config.load();
      GameController.resetAll();
      Game.loadAssets();
      GameState.request(GameHarness.mainMenu());
    });
  }

  @Test
  public void settingsProgressRecordsAndHintsSurviveARestart() {
    options();
    boolean sound = Config.sound;
    // FIRE on the first Options item toggles sound; comparing against the captured value works
    // whichever way it started.
    GameHarness.press(GameHarness.FIRE);
    assertEquals("the sound option changed", !sound, Config.sound);
    GameHarness.call(() -> {
      Player.controlScheme = 1;
      HighScores.records[12][0][0] = 4321;
      HighScores.records[12][0][1] = 3;
      HighScores.records[79][2][0] = 7;
      HighScores.statForLabel110 = 17;
      HighScores.totalTime = 99;
      SaveData.seen = 1L << 5;
    });
    // The win comes after the writes above, so the save it performs includes them.
    winStoryPage(9);
    assertTrue(GameController.pendingFlags[1]);
    // Zeroing everything in memory first means the values restored by restart can only come from
    // the save.
    GameHarness.call(() -> {
      Config.sound = sound;
      Player.controlScheme = 0;
      HighScores.records[12][0][0] = 0;
      HighScores.records[12][0][1] = 0;
      HighScores.records[79][2][0] = 0;
      HighScores.statForLabel110 = 0;
      HighScores.totalTime = 0;
      SaveData.seen = 0L;
      GameController.pendingFlags[1] = false;
    });
    restart();
    assertEquals(!sound, Config.sound);
    assertEquals(1, Player.controlScheme);
    assertEquals(4321, HighScores.records[12][0][0]);
    assertEquals(3, HighScores.records[12][0][1]);
    assertEquals(7, HighScores.records[79][2][0]);
    assertEquals(17, HighScores.statForLabel110);
    assertEquals(99, HighScores.totalTime);
    assertEquals(1L << 5, SaveData.seen);
    assertEquals("the reached page, after resetAll's default", 10, GameController.maxIndex);
    assertEquals("the story goes on at the next page", 10, GameController.pageIndex);
    assertTrue(GameController.unlockedFlags[1]);
    assertTrue("level select open", GameController.pendingFlags[1]);
  }

  @Test
  public void resetAfterYesClearsProgressRecordsStatisticsAndHintsButNotSettings() {
    GameHarness.call(() -> {
      HighScores.records[3][1][0] = 50;
      HighScores.statForLabel104 = 4;
      HighScores.totalTime = 10;
      SaveData.seen = 3L;
      SaveData.unlocked = 4L;
      Config.hideLabels = true;
    });
    winStoryPage(19);
    options();
    // UP then FIRE selects the reset entry, which opens the yes/no dialog checked as screen kind
    // 1.
    GameHarness.press(GameHarness.UP, GameHarness.FIRE);
    assertEquals("the yes/no dialog", 1, GameState.kindOf(GameState.currentScreen));
    // FIRE answers yes, which resets and returns to the main menu.
    GameHarness.press(GameHarness.FIRE);
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
    restart();
    assertEquals(0, HighScores.records[3][1][0]);
    assertEquals(0, HighScores.statForLabel104);
    assertEquals(0, HighScores.totalTime);
    assertEquals(0L, SaveData.seen);
    assertEquals(0L, SaveData.unlocked);
    // Although page 19 was won, progress is back to no page reached and the story restarts at page
    // 0.
    assertEquals(-1, GameController.maxIndex);
    assertEquals(0, GameController.pageIndex);
    assertFalse(GameController.unlockedFlags[1]);
    assertFalse("level select locked again", GameController.pendingFlags[1]);
    // hideLabels was set before the reset and is still true after the restart, so the reset leaves
    // settings alone.
    assertTrue("a setting stays", Config.hideLabels);
  }
}
