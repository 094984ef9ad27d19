import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 15: Exit in the main menu ends the MIDlet and saves what was not saved yet. */
public class ExitTest {
  @Test
  public void exitSaves() throws Exception {
    GameHarness.start();
    GameHarness.press(GameHarness.RIGHT, GameHarness.UP);
    GameHarness.call(() -> {
      HighScores.statForLabel112 = 5;
      Config.hideLabels = true;
    });
    // the last item, Exit: the loop ends with it, so no frame follows the key
    MIDletBridge.getMIDletAccess(Game.instance).getDisplayAccess().keyPressed(GameHarness.FIRE);
    GameHarness.waitUntil("the end", () -> !Game.running);
    HighScores.statForLabel112 = 0;
    Config.hideLabels = false;
    Config.load();
    assertEquals(5, HighScores.statForLabel112);
    assertTrue(Config.hideLabels);
  }
}
