import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each screen kind walked through its keys from the main menu and back (jobs 3-5, 9-12), the
 * screens that return to the one they covered, and the text rules the screens rest on.
 */
public class MenuScreensTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
    GameHarness.press(GameHarness.FIRE);
  }

  @Before
  public void atMainMenu() {
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
  }

  static void openItem(int item) {
    while (GameHarness.selected() != item)
      GameHarness.press(GameHarness.DOWN);
    GameHarness.press(GameHarness.FIRE);
  }

  // kind 2: Fire and Left/Right change an option, which stays changed when the list is opened again
  @Test
  public void optionsListChangesSettings() {
    boolean sound = Config.sound;
    openItem(2);
    assertEquals(18, GameState.currentScreen);
    assertEquals(2, GameState.kindOf(18));
    GameHarness.press(GameHarness.FIRE);
    assertEquals(!sound, Config.sound);
    assertEquals(sound ? 9 : 8, GameState.slotTextId(18, 0));
    GameHarness.press(GameHarness.DOWN, GameHarness.RIGHT);
    assertTrue(Config.hideLabels);
    GameHarness.press(GameHarness.DOWN, GameHarness.LEFT);
    assertEquals(1, Player.controlScheme);
    GameHarness.press(GameHarness.SOFT_RIGHT);
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
    assertEquals("back keeps the item", 2, GameHarness.selected());
    GameHarness.press(GameHarness.FIRE);
    assertEquals(0, GameHarness.selected());
    assertEquals(!sound, Config.sound);
    assertEquals(11, GameState.slotTextId(18, 1));
    assertEquals(16, GameState.slotTextId(18, 2));
    GameHarness.press(GameHarness.RIGHT, GameHarness.DOWN, GameHarness.LEFT, GameHarness.DOWN, GameHarness.RIGHT);
    assertEquals(sound, Config.sound);
    assertFalse(Config.hideLabels);
    assertEquals(0, Player.controlScheme);
    GameHarness.press(GameHarness.SOFT_RIGHT);
  }

  // kind 1: the arrows choose between Yes and No; No and the back key return to the options as left
  @Test
  public void resetAsksYesOrNo() {
    HighScores.records[0][0][0] = 500;
    HighScores.statForLabel104 = 3;
    openItem(2);
    GameHarness.press(GameHarness.UP);
    assertEquals("Up wraps to the last option", 3, GameHarness.selected());
    GameHarness.press(GameHarness.FIRE);
    assertEquals(20, GameState.currentScreen);
    assertEquals(1, GameState.kindOf(20));
    assertTrue(TextTable.captionHeight > 0);
    GameHarness.press(GameHarness.RIGHT, GameHarness.FIRE);
    assertEquals(18, GameState.currentScreen);
    assertEquals(3, GameHarness.selected());
    assertEquals(500, HighScores.records[0][0][0]);
    GameHarness.press(GameHarness.FIRE, GameHarness.SOFT_RIGHT);
    assertEquals("the back key is No", 18, GameState.currentScreen);
    assertEquals(3, HighScores.statForLabel104);
    GameHarness.press(GameHarness.SOFT_RIGHT);
  }

  // kind 4: the statistics page fills its numbers, grouped, and any action key leaves it
  @Test
  public void statisticsPageShowsTheNumbers() {
    HighScores.statForLabel105 = 12345;
    openItem(3);
    assertEquals(40, GameState.currentScreen);
    assertEquals(4, GameState.kindOf(40));
    String text = TextTable.buffer.toString();
    assertTrue(text, text.indexOf("12 345") > 0);
    assertTrue(text, text.indexOf("%d") < 0);
    assertTrue(TextTable.lineCount > 13);
    assertTrue(TextTable.captionWidth <= TextTable.maxTextWidth);
    GameHarness.press(GameHarness.FIRE);
  }

  // kind 6: Up/Down scroll the help text within its lines and move the scrollbar's thumb
  @Test
  public void helpTextScrolls() {
    openItem(4);
    assertEquals(19, GameState.currentScreen);
    assertEquals(6, GameState.kindOf(19));
    assertTrue(GameState.isScrollable(19));
    int track = 200;
    assertTrue(TextTable.thumbLength(track) < track);
    GameHarness.press(GameHarness.UP);
    assertEquals(0, GameState.scrollTop[19]);
    assertEquals(0, TextTable.thumbOffset(track));
    GameHarness.press(GameHarness.DOWN, GameHarness.DOWN);
    assertEquals(2, GameState.scrollTop[19]);
    assertTrue(TextTable.thumbOffset(track) > 0);
    int last = TextTable.lineCount - GameState.visibleRows;
    for (int i = 2; i <= last; i++)
      GameHarness.press(GameHarness.DOWN);
    assertEquals("stops at the last line", last, GameState.scrollTop[19]);
    assertEquals(track - TextTable.thumbLength(track), TextTable.thumbOffset(track));
    GameHarness.press(GameHarness.SOFT_RIGHT);
    assertEquals(4, GameHarness.selected());
  }

  // kind 9: locked until level 10 (screen 11); then the grid moves, a locked page says so (12)
  @Test
  public void levelGridMovesAndLocks() {
    GameController.pendingFlags[1] = false;
    openItem(1);
    assertEquals(11, GameState.currentScreen);
    GameHarness.press(GameHarness.FIRE);
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
    GameController.pendingFlags[1] = true;
    GameController.maxIndex = 15;
    GameHarness.press(GameHarness.FIRE);
    assertEquals(8, GameState.currentScreen);
    assertEquals(9, GameState.kindOf(8));
    assertEquals(6, PagedGrid.totalCols);
    GameHarness.press(GameHarness.RIGHT, GameHarness.DOWN);
    assertEquals(11, PagedGrid.index);
    GameHarness.press(GameHarness.FIRE);
    assertEquals("page 2 is locked", 12, GameState.currentScreen);
    assertTrue(TextTable.lineCount > 0);
    GameHarness.press(GameHarness.SOFT_RIGHT);
    assertEquals(8, GameState.currentScreen);
    assertEquals("the grid keeps its place", 11, PagedGrid.index);
    GameHarness.press(GameHarness.SOFT_RIGHT);
    assertEquals(1, GameHarness.selected());
  }

  // A hint or an alert covers the screen shown and goes back to it, its item kept.
  @Test
  public void hintAndAlertReturnToTheScreenTheyCovered() {
    openItem(2);
    GameHarness.press(GameHarness.DOWN);
    SaveData.unlocked = 1L << 2;
    GameHarness.frames(2);
    assertEquals(32, GameState.currentScreen);
    assertEquals(0, SaveData.unlocked);
    GameHarness.press(GameHarness.FIRE);
    assertEquals(18, GameState.currentScreen);
    assertEquals(1, GameHarness.selected());
    GameHarness.call(Game::showAlert);
    assertEquals(24, GameState.currentScreen);
    GameHarness.press(GameHarness.LEFT);
    assertEquals(18, GameState.currentScreen);
    assertEquals(1, GameHarness.selected());
    GameHarness.press(GameHarness.SOFT_RIGHT);
  }

  // With a More Games address the main menu is 5; without the platform request it says so (21).
  @Test
  public void moreGamesMenuFallsBackToItsMessage() {
    GameState.moreGamesEnabled = true;
    GameHarness.call(GameState::finish);
    assertEquals(5, GameState.currentScreen);
    assertEquals(7, GameState.countFor(5));
    openItem(5);
    assertEquals(21, GameState.currentScreen);
    GameHarness.press(GameHarness.FIRE);
    assertEquals(5, GameState.currentScreen);
    GameState.moreGamesEnabled = false;
    GameHarness.call(GameState::finish);
  }

  // In play: the pause menu (soft key) holds play and resumes it; the level-complete page (37)
  // leads on to the next level; Quit (command 63) goes back to the main menu.
  @Test
  public void playScreensResumeGoOnAndQuit() {
    while (GameHarness.selected() != 0)
      GameHarness.press(GameHarness.UP);
    GameController.unlockedFlags[0] = false;
    SaveData.seen = -1L;
    GameHarness.press(GameHarness.FIRE);
    assertEquals(-1, GameState.currentScreen);
    assertEquals(0, GameController.subState);
    GameHarness.waitUntil("the level", () -> GameLogic.ready && GameController.state >= 0);
    GameHarness.press(GameHarness.SOFT_RIGHT);
    assertEquals(16, GameState.currentScreen);
    assertEquals(2, GameState.kindOf(16));
    int frame = GameController.frameCount;
    GameHarness.frames(3);
    assertEquals("play stands still", frame, GameController.frameCount);
    GameHarness.press(GameHarness.FIRE);
    assertEquals(-1, GameState.currentScreen);
    GameHarness.frames(3);
    assertTrue(GameController.frameCount > frame);
    GameHarness.call(() -> GameState.signal(37));
    assertEquals(4, GameState.kindOf(37));
    assertTrue(TextTable.buffer.toString().indexOf(TextTable.texts[183]) > 0);
    GameHarness.press(GameHarness.FIRE);
    assertEquals("37 leads on to the next level", -1, GameState.currentScreen);
    assertEquals(1, GameController.pageIndex);
    GameHarness.waitUntil("the next level", () -> GameLogic.ready && GameController.state >= 0);
    GameHarness.press(GameHarness.SOFT_RIGHT, GameHarness.DOWN, GameHarness.FIRE);
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
    assertEquals("quit starts the story again", 0, GameController.pageIndex);
  }

  // The text rules: %d filled in order, '|' breaks, '@' the small font, long lines wrap; the ping-pong.
  @Test
  public void textRulesAndCycle() {
    TextTable.args[0] = 100;
    assertEquals("+100", TextTable.format(251).toString());
    StringBuffer sb = new StringBuffer("a %d b %d c %d");
    TextTable.values[0] = 7;
    TextTable.values[1] = 1234567;
    TextTable.flush(sb, 2, true);
    assertEquals("a 7 b 1 234 567 c %d", sb.toString());
    TextTable.maxTextWidth = 60;
    GameState.setText(11, new StringBuffer("one two three four five|x"));
    int rows = TextTable.lineCount;
    assertTrue(rows > 2);
    assertTrue(TextTable.captionWidth <= 60);
    assertTrue(TextTable.textWidth > 60);
    assertEquals(rows * FontMetrics.lineHeight(18), TextTable.captionHeight);
    GameState.setText(11, new StringBuffer("@one two three four five|x"));
    assertEquals(TextTable.lineCount * FontMetrics.lineHeight(0), TextTable.captionHeight);
    int[] bounce = { 0, 1, 2, 3, 2, 1, 0, 1 };
    for (int t = 0; t < bounce.length; t++)
      assertEquals(bounce[t], GameState.cycle(4, t));
    assertEquals(0, GameState.cycle(1, 5));
  }
}
