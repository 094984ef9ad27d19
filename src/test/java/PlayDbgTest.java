import org.junit.Test;
public class PlayDbgTest {
  @Test
  public void dbg() throws Exception {
    GameHarness.start();
    Chains.play(1, 12);
    int target = BoardUtils.target;
    GameHarness.call(() -> HighScores.addScore(target));
    GameHarness.waitUntil("the next round", () -> BoardUtils.roundNumber == 1);
    GameHarness.call(() -> HighScores.addScore(77));
    Chains.toHole();
    for (int f = 0; f < 10; f++) {
      int head = -1;
      for (int i = 0; i < 150; i++) if (Angles.active[i] && (head < 0 || Angles.progress[i] > Angles.progress[head])) head = i;
      System.out.println("state " + GameController.state + " scr " + GameState.currentScreen + " head " + head + " p " + (Angles.progress[head] >> 14) + " end " + (TrackPath.getSegmentEnd(0) >> 14) + " n " + Angles.countActive() + " idle " + Player.isIdle() + " seg " + Angles.segmentOf(head));
      GameHarness.frames(10);
    }
  }
}
