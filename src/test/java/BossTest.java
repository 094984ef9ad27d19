/*
 * Drives boss fights end to end through GameHarness: open enters a boss page with every hint
 * marked seen, checks the camera's slot and closes the page before the fight, and shootBelow aims
 * and fires until the boss weakens. The tests follow a win to the next page, the last boss to the
 * ending, and five hits to a lost fight and its retry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 8 and the end of job 14: boss fights from the page before them to the next page or to the ending. */
public class BossTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  // opens boss page p and closes the page shown before the fight
  static void open(int p) {
    GameHarness.call(() -> {
      // Every bit of seen set keeps hint pages away; the first test clears only bit 17 to let one
      // hint through.
      SaveData.seen = -1L;
      SaveData.unlocked = 0L;
      GameState.enterState(0, false, p);
    });
    GameHarness.waitUntil("the page before the fight", () -> GameState.currentScreen == 41);
    assertEquals(1, GameController.state);
    // Expected camera slot is 149 plus levelType, with 8 more from page 76 on; levelType 1 gives
    // 150 below page 76 and 158 from it.
    assertEquals(Camera.prev(Battle.levelType, Camera.cursor), 149 + Battle.levelType + (p < 76 ? 0 : 8));
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the fight", () -> GameState.currentScreen == -1);
  }

  // aims at the boss and fires until its energy drops below e
  static void shootBelow(int e) {
    // Capped at 40 rounds, so a boss that takes no damage fails the assertion instead of hanging
    // the test.
    for (int i = 0; i < 40 && Battle.energy >= e; i++) {
      // A page that came up is closed first, so the FIRE below reaches the fight.
      if (GameState.currentScreen != -1)
        GameHarness.press(GameHarness.FIRE);
      // The boss position is fixed point, so the player's pixels are shifted by 14 into the same
      // scale before atan2.
      GameHarness.call(() -> Player.setAngle(MathUtil.atan2(Battle.posY - (Player.y << 14), Battle.posX - (Player.x << 14))));
      GameHarness.press(GameHarness.FIRE);
      GameHarness.frames(10);
    }
    assertTrue("energy " + Battle.energy, Battle.energy < e);
  }

  @Test
  public void aShotLowersTheBossEnergyAndItsDeathLeadsToTheNextPage() {
    open(68);
    // only the boss-down hint may show; it waits for the page after the fight and shows over the result
    GameHarness.call(() -> SaveData.seen = ~(1L << 17));
    shootBelow(100);
    // With one energy left, the next hit ends the fight.
    GameHarness.call(() -> Battle.energy = 1);
    shootBelow(1);
    GameHarness.waitUntil("the explosions", () -> GameController.state == 4);
    GameHarness.waitUntil("the page after the fight", () -> GameState.currentScreen == 43);
    assertEquals(2, GameController.state);
    assertEquals(129, Camera.next(0, Camera.cursor));
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the boss-down hint", () -> GameState.currentScreen == 32);
    assertEquals(17, SaveData.index);
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the result", () -> GameState.currentScreen == 37);
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the next boss page", () -> GameState.currentScreen == 41);
    assertEquals(69, GameController.pageIndex);
    assertEquals(1, Battle.levelType);
    assertEquals(1, Camera.cursor);
  }

  @Test
  public void theLastBossLeadsToTheEnding() {
    open(79);
    assertEquals(11, Camera.cursor);
    GameHarness.call(() -> Battle.energy = 1);
    shootBelow(1);
    GameHarness.waitUntil("the page after the last fight", () -> GameState.currentScreen == 43);
    assertEquals(144, Camera.next(Battle.levelType, Camera.cursor));
    assertEquals(7, GameController.state);
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the ending's texts", () -> GameController.state == 9);
  }

  @Test
  public void theSpecialShotHurtsTheBossesThatShrugOffUnitsAndFiveHitsLoseTheFight() {
    for (int p : new int[] { 69, 72, 74 }) {
      open(p);
      shootBelow(100);
    }
    // Up to five hits on the player, stopping once attempts counts the loss.
    for (int i = 0; i < 5 && HighScores.attempts == 0; i++)
      GameHarness.call(() -> Health.damage(0));
    GameHarness.waitUntil("the lost fight", () -> HighScores.attempts == 1);
    GameHarness.waitUntil("the retry", () -> GameState.currentScreen == 41);
    // The retry reopens the same page with the boss back at full energy.
    assertEquals(74, GameController.pageIndex);
    assertEquals(1, HighScores.attempts);
    assertEquals(100, Battle.energy);
    for (int i = 0; i < 4 && GameState.currentScreen != -1; i++)
      GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the fight again", () -> GameState.currentScreen == -1);
  }
}
