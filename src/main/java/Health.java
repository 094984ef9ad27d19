/**
 * What a boss attack does to the player and what a heal payload gives.
 */
public final class Health
{
  /** A boss object reached the player: harmful effect k (0-3) starts. */
  static void damage(int k) {
    PlayerStatus.hurt = true;
    Player.hit(k);
  }

  /** A heal payload was shot down: the player is boosted, and the boss drops no payload meanwhile. */
  static void heal() {
    Player.boostTime = 240;
  }
}
