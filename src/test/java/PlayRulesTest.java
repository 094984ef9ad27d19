/*
 * Each test starts a story page with Chains.play(0, 0), lays out a chain, fires with fireAt and
 * waits with settle or a number of frames before reading the statics of Angles, HighScores, Player
 * and Animator. Positions are compared in pixels through Chains.px; touching units sit 18 px
 * apart, so 36 px between two units leaves room for exactly one more.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The chain's rules: where a shot unit goes in, how gaps wait or close, and how matches score. */
public class PlayRulesTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  // the unit touching u ahead of it
  static int ahead(int u) {
    // Scans all 150 slots for the active unit on segment 0 with the least progress still above
    // u's; -1 if there is none, as when u is the head.
    int best = -1;
    for (int i = 0; i < 150; i++)
      if (Angles.active[i] && Angles.segmentOf(i) == 0 && Angles.progress[i] > Angles.progress[u]
          && (best < 0 || Angles.progress[i] < Angles.progress[best]))
        best = i;
    return best;
  }

  @Test
  public void aShotUnitGoesInOnTheSideItCameFromAndPushesTheUnitsAhead() {
    Chains.play(0, 0);
    int[] u = Chains.chain(300, 3, 3, 1, 2, 0);
    // unit 1 lies above the shooter: the shot comes from below, so it goes in ahead of it
    Chains.fireAt(324);
    Chains.settle();
    // The shot unit is found as whichever unit now sits directly ahead of unit 1.
    int in = ahead(u[1]);
    assertEquals(3, Angles.team[in]);
    assertEquals(18, Chains.px(in) - Chains.px(u[1]));
    assertEquals(in, ahead(u[1]));
    assertEquals(u[2], ahead(in));
    assertEquals(18, Chains.px(u[2]) - Chains.px(in));
    assertEquals("no match, no points", 0, HighScores.score);
    // the shot meets unit 3 from above: it goes in behind it
    GameHarness.call(() -> Player.selectPair(1, 1));
    Chains.fireAt(Chains.px(u[3]) - 5);
    Chains.settle();
    assertEquals(1, Angles.team[ahead(u[2])]);
    assertEquals(u[3], ahead(ahead(u[2])));
    // 36 px from u[2] to u[3] leaves room for exactly one unit, the shot, between them.
    assertEquals(36, Chains.px(u[3]) - Chains.px(u[2]));
  }

  @Test
  public void gapsWaitUnlessTheirEndsMatchThenCloseIntoAComboMatch() {
    Chains.play(0, 0);
    int[] u = Chains.chain(330, 0, 3, 0, 0, 4);
    Chains.fireAt(362);
    Chains.settle();
    int front = Chains.px(u[3]);
    // Twenty frames with the front unit still in place show that the gap stays open while its two
    // ends differ.
    GameHarness.frames(20);
    assertEquals("colours differ at the gap: the front run waits", front, Chains.px(u[3]));

    u = Chains.chain(282, 0, 3, 1, 1, 0, 0, 1, 4);
    int score = HighScores.score;
    Chains.fireAt(345);
    GameHarness.frames(60);
    assertEquals("the front run rolled back onto the two units of its colour", 354, Chains.px(u[6]));
    assertEquals(u[6], ahead(u[0]));
    assertEquals("the closing gap is the shot's second match", 2, HighScores.count);
    assertEquals("30 for the shot's match, 3 x 10 x 2 for the combo", score + 90, HighScores.score);
    assertEquals(2, HighScores.countA());
  }

  @Test
  public void scoringShotsInARowEarnTheChainBonusAndAMissEndsTheRun() {
    Chains.play(0, 0);
    Chains.chain(330, 0, 3, 0, 0, 4);
    GameHarness.call(() -> HighScores.level = 5);
    Chains.fireAt(362);
    Chains.settle();
    // The level counts scoring shots in a row: the 5 set before this shot becomes 6.
    assertEquals(6, HighScores.level);
    assertEquals("3 x 10 and 10 per shot of the run", 90, HighScores.score);
    assertEquals(6, HighScores.countB());
    GameHarness.frames(40);
    // the HUD's digit strips have rolled to the total
    for (int i = 0, div = 1000000; i < 7; i++, div /= 10) {
      // Each of the seven strips, from millions down to ones, rests on a multiple of 16, and phase
      // / 16 + 9 gives that digit of bestScore; for 90, the tens strip reads 0 and the ones strip
      // reads -144.
      int phase = AudioController.phases[i];
      assertEquals(0, phase % 16);
      assertEquals(HighScores.bestScore / div % 10, 9 + phase / 16);
    }
    GameHarness.call(() -> Player.selectPair(1, 1));
    // This shot must score nothing, so the run ends: level falls to 0 while the score keeps its
    // 90.
    Chains.fireAt(Chains.px(0) + 40);
    Chains.settle();
    assertEquals(0, HighScores.level);
    assertEquals(90, HighScores.score);
  }

  @Test
  public void aPowerUpUnitHandsItsEffectToTheShooterWhoseLaserTakesOutTheAimedUnit() {
    Chains.play(0, 0);
    int[] u = Chains.chain(330, 0, 3, 0, 0, 1, 2);
    GameHarness.call(() -> {
      // Slot 0 is bound to u[2], one of the matched units; when the match removes it, the effect
      // goes to the shooter and the slot is freed to -1.
      Animator.ownerIds[0] = u[2];
      Animator.steps[0] = 500;
      Angles.animIds[u[2]] = 1; // slot 0, icon 1: the laser
    });
    Chains.fireAt(362);
    Chains.settle();
    assertEquals(30, HighScores.score);
    assertEquals(1, HighScores.statForLabel112);
    assertTrue(Player.hitTimer > 0 && Player.alternateMode);
    assertEquals(-1, Animator.ownerIds[0]);
    int blue = u[3];
    Chains.fireAt(Chains.px(blue));
    // With the laser on, none of the shooter's eight unit slots may be launched.
    for (int i = 0; i < 8; i++)
      assertFalse("the laser fires no unit", Player.unitActive[i]);
    assertEquals("the laser took out one unit", 40, HighScores.score);
    // The aimed unit is either gone or now has less progress than u[0].
    assertTrue(!Angles.active[blue] || Angles.progress[blue] < Angles.progress[u[0]]);
  }

  @Test
  public void aUnitRollingBackTurnsFromRollFrameZeroToSeven() {
    Chains.play(0, 0);
    int[] u = Chains.chain(330, 0, 3, 0);
    int[] frame = new int[1];
    GameHarness.call(() -> {
      Angles.moving[u[0]] = true;
      Angles.directions[u[0]] = 0;
      // A target 100 << 14 below the unit's progress sends it backwards, so updateDirections turns
      // its frame from 0 round to 7.
      Angles.targets[u[0]] = Angles.progress[u[0]] - (100 << 14);
      GameLogic.updateDirections();
      frame[0] = Angles.directions[u[0]];
    });
    assertEquals(7, frame[0]);
  }

  @Test
  public void aNewPowerUpShowsItsIconOnItsUnitWhileItAppears() {
    Chains.play(0, 0);
    int[] u = Chains.chain(330, 0, 3, 0, 0);
    int[] px = new int[1];
    GameHarness.call(() -> {
      Animator.ownerIds[0] = u[1];
      Animator.steps[0] = 720;
      Angles.animIds[u[1]] = 1; // slot 0, icon 1: the laser
      // Flag 8192 is the appearing state that must still hold twelve frames later; the frame is
      // painted and the unit's pixel is read back, all between two frames.
      Angles.setFlag(u[1], 8192);
      Image shot = Image.createImage(Screen.width, Screen.height);
      Screen.instance.paint(shot.getGraphics());
      shot.getRGB(px, 0, 1, Angles.posX[u[1]], Angles.posY[u[1]], 1, 1);
    });
    // Alpha is masked off, so only the pixel's colour bits are compared.
    assertEquals("the laser's icon", "ffff", Integer.toHexString(px[0] & 0xffffff));
    GameHarness.frames(12);
    assertTrue("twelve frames on it is still appearing", Angles.hasFlag(u[1], 8192));
  }
}
