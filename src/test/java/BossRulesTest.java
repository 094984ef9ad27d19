import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What each boss type's table row makes its fight do: which hits hurt it, what its shots and falling objects do to
 * the player, that its messages are shown once; and the level file's polygons and banners.
 */
public class BossRulesTest {
  @BeforeClass
  public static void start() throws Exception {
    GameHarness.start();
  }

  // boss type t's first page, brought to play; then the game loop stops so that the test moves the fight
  static void fight(int t) {
    GameHarness.call(() -> GameState.enterState(0, false, 68 + t));
    GameHarness.waitUntil("the page before the fight", () -> GameState.currentScreen == 41);
    GameHarness.press(GameHarness.FIRE);
    GameHarness.waitUntil("the fight", () -> GameState.currentScreen == -1);
    GameHarness.frames(2);
    GameHarness.call(() -> GameController.paused = true);
  }

  // energy a hit of each kind takes: a shot of kind 0, of kind 1, the laser
  static int[] hits(int[] shield) {
    int[] d = new int[3];
    GameHarness.call(() -> {
      for (int k = 0; k < 3; k++) {
        Battle.energy = 100;
        if (k < 2)
          Battle.hitTest(Battle.posX, Battle.posY, k);
        else
          Battle.tryHit(MathUtil.toInt(Battle.posX) - 30, MathUtil.toInt(Battle.posY));
        d[k] = 100 - Battle.energy;
        if (k == 0)
          shield[0] = Angles.shieldActive ? 1 : 0;
      }
    });
    return d;
  }

  @Test
  public void eachBossTakesTheHitsItsAttackAllows() {
    // by type: damage of a shot, of a fireball (kind 1), of the laser
    int[][] expected = { { 6, 6, 6 }, { 0, 0, 8 }, { 5, 20, 20 }, { 6, 6, 6 }, { 0, 10, 0 }, { 5, 5, 5 }, { 0, 0, 8 }, { 5, 5, 5 } };
    for (int t = 0; t < 8; t++) {
      fight(t);
      if (t == 1)
        assertTrue("rocks fall: shots bounce off", Projectiles.isAnyActive());
      if (t == 4)
        assertTrue("the shielded boss waits", Angles.shieldActive);
      int[] shield = new int[1];
      int[] d = hits(shield);
      for (int k = 0; k < 3; k++)
        assertEquals("type " + t + " hit " + k, expected[t][k], d[k]);
      if (t == 4) {
        assertEquals("the first hit breaks the shield", 0, shield[0]);
        for (int s = 0; s < 4; s++)
          assertTrue("and launches the ring's parts", BossRing.active[Battle.spawnPoints[s]]);
      }
    }
  }

  @Test
  public void bossShotsAndRingPartsHurtThePlayer() {
    int[] effect = { 0, 1, 2, 3, 4, 1, 0, 4 };
    for (int t = 0; t < 8; t++) {
      fight(t);
      boolean[] after = new boolean[2];
      int k = effect[t];
      GameHarness.call(() -> {
        Battle.units[0] = 1;
        Battle.units[1] = Player.x << 14;
        Battle.units[2] = Player.y << 14;
        Battle.units[4] = Battle.units[5] = 0;
        Battle.update();
        after[0] = k < 4 ? Player.hasEffect(k) : Battle.decoyUsed[5];
        after[1] = Battle.units[0] == 0;
      });
      assertTrue("type " + t + ": effect " + k, after[0]);
      assertTrue("the shot is spent", after[1]);
    }
    // a part of the hive's ring flies to the player and hurts it
    fight(2);
    boolean[] hurt = new boolean[3];
    GameHarness.call(() -> {
      PlayerStatus.hurt = false;
      BossRing.trigger(-1);
      int i = Battle.spawnPoints[0];
      BossRing.trigger(i);
      for (int f = 0; f < 100 && BossRing.active[i]; f++)
        BossRing.setPosition(Battle.posX, Battle.posY);
      hurt[0] = Player.hasEffect(2);
      hurt[1] = PlayerStatus.hurt;
      hurt[2] = BossRing.active[i];
    });
    assertTrue(hurt[0] && hurt[1]);
    assertFalse("the part is back on the ring", hurt[2]);
  }

  @Test
  public void fallingObjectsLiveFromTheTopEdgeAndTheirPayloadsHurtOrHeal() {
    fight(6);
    boolean[] r = new boolean[4];
    GameHarness.call(() -> {
      PlayerStatus.hurt = false;
      ByteIo.fillInts(Battle.units, 0);
      Projectiles.reset();
      Projectiles.spawn(Screen.centerX, -Screen.spriteHeight(613), 613, 639, 2);
      Projectiles.update();
      r[0] = Projectiles.isAnyActive();
      // the bomb passes the player's height: its payload turns toward the player
      for (int f = 0; f < 400 && !Player.hasEffect(2); f++)
        Projectiles.update();
      r[1] = Player.hasEffect(2) && PlayerStatus.hurt;
    });
    assertTrue("a bomb starting on the top edge falls", r[0]);
    assertTrue("its payload hits the player", r[1]);
    fight(1);
    GameHarness.call(() -> {
      Projectiles.reset();
      Player.boostTime = 0;
      Projectiles.spawn(Screen.centerX, 100, 668, 35, 2);
      r[2] = Projectiles.checkTap(Screen.centerX - 4 << 14, 96 << 14);
      r[3] = Player.boostTime == 240 && !Projectiles.isAnyActive();
    });
    assertTrue("a rock carrying a heart is shot down", r[2]);
    assertTrue("and boosts the player", r[3]);
  }

  // how often boss page 42 comes up in n frames, each one closed at once
  static int messages(int n) {
    int[] count = new int[1];
    GameHarness.call(() -> {
      for (int f = 0; f < n; f++) {
        Battle.update();
        if (GameState.currentScreen == 42) {
          count[0]++;
          GameState.currentScreen = -1;
        }
      }
    });
    return count[0];
  }

  @Test
  public void bossMessagesAreShownOnceEach() {
    // after a hit with two counter-attack balls shot down: the sleeper's 128, 130, 131 a minute apart; 137 for the
    // bosses with a counter-attack; the hive's 142; nothing for the others, and never one again and again
    int[] expected = { 3, 1, 1, 1, 0, 0, 0, 0 };
    for (int t = 0; t < 8; t++) {
      fight(t);
      GameHarness.call(() -> {
        Battle.comboState = 2;
        Battle.tryHit(MathUtil.toInt(Battle.posX) - 30, MathUtil.toInt(Battle.posY));
      });
      assertEquals("counter-attack balls of type " + t, t == 1 || t == 3, Projectiles.hasSpecialA() && Projectiles.hasSpecialB());
      assertEquals("type " + t, expected[t], messages(3000));
    }
  }

  @Test
  public void levelPolygonsShadeTheBackgroundAndBannersAreDrawn() {
    int[] px = new int[3];
    GameHarness.call(() -> {
      ShadedAreas.start();
      ShadedAreas.addPoint(10, 10);
      ShadedAreas.addPoint(60, 10);
      ShadedAreas.addPoint(10, 60);
      ShadedAreas.commit();
      SceneRenderer2.buffer.getRGB(px, 0, 1, 20, 20, 1, 1);
      Image img = Image.createImage(240, 320);
      Banner.loadBanner(0);
      Banner.addBanner(150, 250, (short)5);
      Banner.render(img.getGraphics(), 0, 0);
      img.getRGB(px, 1, 1, 152, 252, 1, 1);
      ((Image)Screen.resources[5].payload).getRGB(px, 2, 1, 2, 2, 1, 1);
    });
    assertEquals(0x181818, px[0] & 0xffffff);
    assertEquals(px[2] & 0xffffff, px[1] & 0xffffff);
  }
}
