/*
 * Starts the game, checks that the texts and the menu overlays were loaded, then opens the main
 * menu (screen kind 7) and moves its highlight down and back up past the top.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job 1-3: the start-up steps reach the title, a key opens the main menu and Down moves its highlight. */
public class MenuStartTest {
  @Test
  public void startReachesTheMainMenuAndDownMovesItsHighlight() throws Exception {
    GameHarness.start();
    assertNotNull("texts loaded", TextTable.texts[253]);
    assertNotNull("overlays made", MenuDecor.glowImages[4]);
    assertEquals(0, GameState.kindOf(GameState.currentScreen));
    GameHarness.press(GameHarness.RIGHT);
    assertEquals(GameHarness.mainMenu(), GameState.currentScreen);
    assertEquals(7, GameState.kindOf(GameState.currentScreen));
    assertEquals(0, GameHarness.selected());
    GameHarness.press(GameHarness.DOWN);
    assertEquals(1, GameHarness.selected());
    // From item 1, the first Up reaches item 0 and the second wraps to the last index,
    // countFor(main menu) minus one.
    GameHarness.press(GameHarness.UP, GameHarness.UP);
    assertEquals("Up wraps to the last item", GameState.countFor(GameState.currentScreen) - 1, GameHarness.selected());
  }
}
