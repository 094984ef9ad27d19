/**
 * The shooter in the middle of the board. It turns, fires the loaded unit (kind) along its aim,
 * swaps it with the next one (colorIndex) and carries the power-up effects the chain hands out:
 * beam (three fireballs a shot), hit (a laser that takes out the aimed unit), shield (lightning
 * that takes out the aimed colour group and blocks boss shots), flash (fast shots), marks (the
 * chain is pushed back) and charge (exploding shots). A boss shot starts a harmful effect k:
 * 0 stunned, 1 slow turning, 2 units disguised, 3 fire and swap keys swapped.
 */
public final class Player
{
  static int x, y, angle, dirX, dirY, kind = -1, colorIndex = -1, phase;

  static int targetX, targetY, targetType = -1;

  static boolean hasTarget;

  static int beamTimer, hitTimer, shieldTimer, flashTimer, effectStage, markTimer, chargeTimer, holdTimer;

  static int selectedUnit = -1;

  static int[] unitX = new int[8], unitY = new int[8], unitKind = new int[8], unitColor = new int[8];

  static boolean[] unitActive = new boolean[8];

  static int boostTime, controlScheme;

  static boolean alternateMode;

  /** Shot velocities (fixed per frame), harmful effect timers, colours in play, reload frames. */
  private static int[] velX = new int[8], velY = new int[8], hurt = new int[4];

  private static int colours, reload;

  /** Boss hits taken since the level began. */
  private static int wounds;

  /** Unit radius used by the aim and by shots, in pixels. */
  private static final int RADIUS = 14;

  static void setAngle(int a) {
    a %= 102942;
    if (a < 0)
      a += 102942;
    angle = a;
    dirX = MathUtil.cos(a);
    dirY = MathUtil.sin(a);
  }

  /** Drawing position: pulled back along the aim while the shot recoils. */
  static int screenX() {
    return x - MathUtil.toInt(dirX * effectStage);
  }

  static int screenY() {
    return y - MathUtil.toInt(dirY * effectStage);
  }

  /** Clears the shooter for a new level (the level file sets x, y and the anchor afterwards). */
  static void reset() {
    kind = -1;
    colorIndex = -1;
    colours = 0;
    phase = 0;
    targetType = -1;
    selectedUnit = -1;
    hasTarget = false;
    boostTime = 0;
    stop();
    holdTimer = 0;
    for (int k = 0; k < 4; k++)
      hurt[k] = 0;
    wounds = 0;
    setAngle(77206);
  }

  /** One frame: timers, reload, shots in flight and what the aim meets. */
  static void update() {
    if (phase < 100)
      phase += 5;
    if (beamTimer > 0)
      beamTimer--;
    if (hitTimer > 0)
      hitTimer--;
    if (shieldTimer > 0)
      shieldTimer--;
    if (flashTimer > 0)
      flashTimer--;
    if (markTimer > 0)
      markTimer--;
    if (chargeTimer > 0)
      chargeTimer--;
    if (boostTime > 0)
      boostTime--;
    if (holdTimer < 1)
      holdTimer++;
    for (int k = 0; k < 4; k++)
      if (hurt[k] > 0)
        hurt[k]--;
    if (effectStage > 0 && ++reload % 3 == 0)
      effectStage--;
    alternateMode = hitTimer > 0 || shieldTimer > 0;

    for (int i = 0; i < 8; i++) {
      if (!unitActive[i])
        continue;
      for (int s = 0; s < 3 && unitActive[i]; s++) {
        unitX[i] += velX[i] / 3;
        unitY[i] += velY[i] / 3;
        int px = MathUtil.toInt(unitX[i]);
        int py = MathUtil.toInt(unitY[i]);
        if (px < -16 || py < -16 || px > Screen.width + 16 || py > Screen.height + 16) {
          unitActive[i] = false;
          HighScores.level = 0;
        } else if (GameController.state == 1 && GameLogic.shotHits(i)) {
          unitActive[i] = false;
        }
      }
    }

    // the loaded and the next unit take colours still on the board
    int present = coloursPresent();
    if (present != 0) {
      if (kind >= 0 && (present & 1 << kind) == 0)
        kind = nextColour();
      if (colorIndex >= 0 && (present & 1 << colorIndex) == 0)
        colorIndex = nextColour();
    }
    aim();
  }

  /** Finds the unit (or the boss) the aim meets first. */
  private static void aim() {
    selectedUnit = -1;
    targetType = -1;
    int best = Integer.MAX_VALUE;
    for (int u = 0; u < 150; u++) {
      if (!Angles.active[u] || Angles.progress[u] <= 0 || TrackPath.getNodeType(Angles.nodeIds[u]) >= 5)
        continue;
      int rx = Angles.posX[u] - x;
      int ry = Angles.posY[u] - y;
      int t = MathUtil.toInt(rx * dirX + ry * dirY);
      int side = MathUtil.toInt(rx * dirY - ry * dirX);
      if (t > 0 && t < best && side < RADIUS && side > -RADIUS) {
        best = t;
        selectedUnit = u;
      }
    }
    if (selectedUnit >= 0) {
      targetType = Angles.team[selectedUnit];
    } else if (Battle.active && !Battle.isFinished()) {
      int rx = MathUtil.toInt(Battle.posX) - x;
      int ry = MathUtil.toInt(Battle.posY) - y;
      int t = MathUtil.toInt(rx * dirX + ry * dirY);
      int side = MathUtil.toInt(rx * dirY - ry * dirX);
      int half = Screen.spriteHeight(Battle.getLevelSpeed()) / 2;
      if (t > 0 && side < half && side > -half) {
        best = t;
        targetType = -3;
      }
    }
    if (targetType != -1) {
      targetX = x + MathUtil.toInt(dirX * best);
      targetY = y + MathUtil.toInt(dirY * best);
    }
  }

  /** Clears shots, power-ups and the reload; the shooter is then idle. */
  static void stop() {
    for (int i = 0; i < 8; i++)
      unitActive[i] = false;
    beamTimer = 0;
    hitTimer = 0;
    shieldTimer = 0;
    flashTimer = 0;
    markTimer = 0;
    chargeTimer = 0;
    effectStage = 0;
    alternateMode = false;
  }

  static boolean isIdle() {
    for (int i = 0; i < 8; i++)
      if (unitActive[i])
        return false;
    return effectStage <= 0;
  }

  /** Turns the aim: dir true is anticlockwise; faster once the key repeats. */
  static void turn(boolean repeat, boolean dir) {
    rotate(repeat ? 1206 : 643, dir);
  }

  /** The same in the other key scheme: dir true is clockwise, in coarser steps. */
  static void move(boolean dir, boolean repeat) {
    rotate(repeat ? 1608 : 804, !dir);
  }

  private static void rotate(int step, boolean anticlockwise) {
    if (hasEffect(0))
      return;
    if (hasEffect(1))
      step >>= 1;
    setAngle(anticlockwise ? angle - step : angle + step);
    holdTimer = -12;
  }

  /** Fires: a special weapon if one is held, else the loaded unit. */
  static void actionPrimary() {
    if (alternateMode) {
      actionAlternate();
      return;
    }
    if (!ready() || kind < 0)
      return;
    int speed = flashTimer > 0 || boostTime > 0 ? 262144 : 163840;
    if (beamTimer > 0) {
      int n = Battle.active ? 1 : 3;
      int a = angle - (n >> 1) * 4275;
      int keep = angle;
      for (int i = 0; i < n; i++, a += 4275) {
        setAngle(a);
        launch(1, speed);
      }
      setAngle(keep);
    } else {
      launch(chargeTimer > 0 ? 2 : 0, speed);
    }
    kind = colorIndex;
    colorIndex = nextColour();
    effectStage = 2;
    reload = 0;
    HighScores.statForLabel107++;
    Messenger.post(25);
  }

  /** Swaps the loaded and the next unit. */
  static void actionSecondary() {
    if (kind < 0 || colorIndex < 0 || hasEffect(0) || phase < 100)
      return;
    int k = kind;
    kind = colorIndex;
    colorIndex = k;
    HighScores.statForLabel116++;
    Messenger.post(26);
  }

  /** Fires the special weapon: the laser or the lightning along the aim. */
  static void actionAlternate() {
    if (!ready() || !alternateMode)
      return;
    if (GameLogic.zap(hitTimer <= 0)) {
      effectStage = 2;
      reload = 0;
      Messenger.post(25);
    }
  }

  /** With harmful effect 3 the fire and swap keys trade places. */
  static boolean isFlipped() {
    return hasEffect(3);
  }

  /**
   * The FIRE key. In a boss fight it is the special shot: a fireball (a shot of kind 1) and a laser sweep along the
   * aim; elsewhere it fires like actionPrimary.
   */
  static void trigger() {
    if (!Battle.active || alternateMode) {
      actionPrimary();
      return;
    }
    if (!ready())
      return;
    launch(1, 163840);
    hitTimer = 8;
    GameLogic.zap(false);
    effectStage = 2;
    reload = 0;
    Messenger.post(25);
  }

  /** A boss shot touched the shooter: harmful effect k for five seconds, unless shielded. */
  static void hit(int k) {
    if (k < 0 || k > 3 || shieldTimer > 0)
      return;
    hurt[k] = 120;
    wounds++;
    PlayerStatus.hurt = true;
  }

  /** A boss fight is lost once the shooter has been hit five times in it. */
  static boolean isBeaten() {
    return wounds >= 5;
  }

  static boolean hasEffect(int k) {
    return k >= 0 && k < 4 && hurt[k] > 0;
  }

  /** Level setup: n colours in play (0: no units loaded); the aim turns to the level's anchor. */
  static void select(int k) {
    colours = k;
    if (k > 0)
      selectPair(ByteIo.randomInt(k), ByteIo.randomInt(k));
    else
      selectPair(-1, -1);
    if (hasTarget && (targetX != x || targetY != y)) {
      int a = MathUtil.atan2(MathUtil.toFixed(targetY - y), MathUtil.toFixed(targetX - x));
      setAngle(a);
      hasTarget = false;
    }
  }

  /** Loads unit colour a and makes b the next one. */
  static void selectPair(int a, int b) {
    kind = a;
    colorIndex = b;
  }

  private static boolean ready() {
    return GameController.state == 1 && phase >= 100 && effectStage <= 0 && !hasEffect(0);
  }

  /** Starts a shot of kind k (0 unit, 1 fireball, 2 exploding unit) from the loaded unit's spot. */
  private static void launch(int k, int speed) {
    for (int i = 0; i < 8; i++) {
      if (!unitActive[i]) {
        unitActive[i] = true;
        unitKind[i] = k;
        unitColor[i] = kind;
        unitX[i] = (x << 14) + dirX * 18;
        unitY[i] = (y << 14) + dirY * 18;
        velX[i] = MathUtil.mul(dirX, speed);
        velY[i] = MathUtil.mul(dirY, speed);
        return;
      }
    }
  }

  /** A colour still on the board, or any colour in play when the board is empty. */
  private static int nextColour() {
    if (colours <= 0)
      return -1;
    int present = coloursPresent();
    int n = 0;
    for (int t = 0; t < 5; t++)
      if ((present & 1 << t) != 0)
        n++;
    if (n == 0)
      return ByteIo.randomInt(colours);
    int pick = ByteIo.randomInt(n);
    for (int t = 0; t < 5; t++)
      if ((present & 1 << t) != 0 && pick-- == 0)
        return t;
    return 0;
  }

  /** One bit per colour of the units on the board. */
  private static int coloursPresent() {
    int present = 0;
    for (int u = 0; u < 150; u++)
      if (Angles.active[u])
        present |= 1 << Angles.team[u];
    return present;
  }

}
