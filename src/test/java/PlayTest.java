import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 6 and 7: a story level played to a loss, a retry, a win and the next page; a level-select game to its record. */
public class PlayTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  @Test
  public void storyMatchLossRetryWinAndNextPage() {
    Chains.play(0, 0);
    int[] u = Chains.chain(330, 0, 3, 0, 0, 4);
    Chains.fireAt(362);
    Chains.settle();
    assertEquals("three units, first match", 30, HighScores.score);
    assertTrue(Angles.active[u[0]] && Angles.active[u[3]]);
    for (int i = 0; i < 150; i++)
      assertFalse("the units of one colour are gone", Angles.active[i] && Angles.progress[i] > Angles.progress[u[0]] && Angles.progress[i] < Angles.progress[u[3]]);
    assertEquals(30, HighScores.bestScore);

    // the head reaches the hole: the level is lost, the chain rolls in and the level starts again
    Chains.toHole();
    GameHarness.waitUntil("the loss", () -> GameController.state == 6);
    GameHarness.waitUntil("the retry", () -> GameController.state == 0);
    assertEquals(1, HighScores.attempts);
    assertEquals(1, BoardUtils.tierIndex);
    assertEquals("the failed attempt's points are given back", 0, HighScores.bestScore);
    assertEquals(0, GameController.pageIndex);

    // the target is reached and the chain cleared: the level is won, its result shown
    GameHarness.waitUntil("play", () -> GameController.state == 1);
    GameHarness.call(() -> {
      HighScores.addScore(BoardUtils.target);
      Angles.reset();
    });
    GameHarness.waitUntil("the win", () -> GameController.state == 2);
    GameHarness.waitUntil("the result", () -> GameState.currentScreen == 37);
    int best = HighScores.bestScore;
    assertTrue("the walk along the track adds to the target", best > BoardUtils.target);
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the next level", () -> GameLogic.ready && GameController.state == 0);
    assertEquals(1, GameController.pageIndex);
    assertEquals("the next page is unlocked", 1, GameController.maxIndex);
    assertEquals(0, HighScores.score);
    assertEquals("the won level's points stay", best, HighScores.bestScore);
    assertEquals(0, BoardUtils.tierIndex);
  }

  @Test
  public void levelSelectGameRollsOnThroughRoundsToItsRecord() {
    Chains.play(1, 12);
    int target = BoardUtils.target;
    GameHarness.call(() -> HighScores.addScore(target));
    GameHarness.waitUntil("the next round", () -> BoardUtils.roundNumber == 1);
    assertTrue("a bigger target", BoardUtils.target > target);
    assertEquals(1, GameController.state);
    GameHarness.call(() -> HighScores.addScore(77));
    Chains.toHole();
    GameHarness.waitUntil("game over", () -> GameState.currentScreen == 38);
    GameHarness.frames(1);
    assertEquals(target + 77, HighScores.records[12][0][0]);
    assertEquals("round 2", 2, HighScores.records[12][0][1]);
  }
}
