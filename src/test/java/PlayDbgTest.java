import org.junit.Test;
public class PlayDbgTest {
  static void dump() { for (int i = 0; i < 9; i++) System.out.println("u" + i + " a=" + Angles.active[i] + " p=" + Chains.px(i) + " pos=" + Angles.posX[i] + "," + Angles.posY[i] + " t=" + Angles.team[i]); }
  @Test
  public void dbg() throws Exception {
    GameHarness.start();
    Chains.play(0, 0);
    int[] u = Chains.chain(300, 4, 0, 1, 2, 3);
    Chains.fireAt(324);
    Chains.settle();
    dump();
    GameHarness.call(() -> Player.selectPair(1, 1));
    int t = Chains.px(u[3]) + 6;
    System.out.println("aim " + t);
    Chains.fireAt(t);
    for (int f = 0; f < 12; f++) {
      System.out.println("shot " + Player.unitActive[0] + Player.unitActive[1] + " " + (Player.unitX[1] >> 14) + "," + (Player.unitY[1] >> 14) + " cam " + SceneRenderer3.cameraX + "," + SceneRenderer3.cameraY + " u3 " + Angles.posX[3] + "," + Angles.posY[3]);
      GameHarness.frames(1);
    }
    Chains.settle();
    dump();
  }
}
