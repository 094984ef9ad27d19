/**
 * Boss battle logic: boss movement, projectiles, decoys and hit handling.
 *
 * <p>Per-level behaviour is selected by {@link #levelType} and by values
 * looked up from the level tables with it.
 *
 * <p>The boss has these behavioural {@link #mode}s:
 * <ul>
 *   <li>{@code 0}: wandering</li>
 *   <li>{@code 2}: hit-recovery after taking damage</li>
 *   <li>{@code 4}: attacking after releasing a projectile</li>
 * </ul>
 */
public final class Battle implements GameConstants, Renderable, GameRenderable {

	/** Index of the current level in the battle tables; -1 when the level has no boss. */
	public static int levelType;

	/** True while the current level has a boss battle. */
	public static boolean active;

	/** Set at level start from the level table; cleared by the first hit. */
	public static boolean bonusReady;

	/**
	 * Projectile slot grid: 6 ints per slot. Per-entry layout:
	 * <pre>
	 *   [0] active flag (0 = inactive, 1 = live)
	 *   [1] x 14-bit fxp
	 *   [2] y 14-bit fxp
	 *   [3] frame counter
	 *   [4] dx step (per frame)
	 *   [5] dy step (per frame)
	 * </pre>
	 * 24 ints total = 4 slots.
	 */
	public static final int[] units = new int[24];

	/** Hits left before the next counter-attack on levels of table type 0. */
	private static int hitCooldown;

	/** Boss energy; the battle ends when it drops to zero or below. */
	static int energy;

	/**
	 * Battle state-machine selector:
	 * <ul>
	 *   <li>0 wander</li>
	 *   <li>2 hit-recovery</li>
	 *   <li>4 attacking</li>
	 * </ul>
	 * Modes 7 and 8 also reset the {@link Camera} tracking state.
	 */
	public static int mode;

	/** Countdown timer for the current {@link #mode}. */
	public static int phaseTimer;

	/** Boss coordinates (14-bit fxp). */
	static int posX;
	static int posY;

	/** Set on level 3 when energy is low and the wander timer nears zero. */
	public static boolean waiting;

	/** Steering speed tiers chosen by the remaining energy. */
	private static boolean fighting;
	private static boolean slowed;

	/** Waypoints the boss jumps between when {@link #pathState} is 2. */
	private static int[] waypointX = new int[3];
	private static int[] waypointY = new int[3];
	private static int waypointCount;

	/** Index of the waypoint used last. */
	private static int lastWaypoint;

	/** Where the next projectile starts: 1 or 2 for the extra parts, otherwise the boss itself. */
	private static int targetSide;

	/** Animation frame of the part drawn with {@link #spriteB}. */
	public static int unitX;

	/** Animation frame of the part drawn with {@link #spriteA}. */
	public static int unitY;

	/** Vertical step applied to {@link #posY} this tick. */
	private static int moveDelta;

	/** Ring parts spawned on levels of table type 2. */
	public static int[] spawnPoints = new int[4];

	/** Frames until each entry is spawned or triggered again. */
	private static int[] spawnCooldowns = new int[4];

	/** Decoy slots spawned when a projectile hits the player on levels of table type 4. */
	public static boolean[] decoyUsed = new boolean[6];
	public static int[] decoyX = new int[6];
	public static int[] decoyY = new int[6];

	/** Decoy timers (frames left of life). */
	public static int[] decoyTimer = new int[6];

	/** Movement pattern taken from the level table. */
	public static int pathState;
	/** Sprite size index used for the projectiles. */
	public static int sizeIndex;

	/** Tile ids of the boss's two extra parts; -1 when unused. */
	public static int spriteA;
	public static int spriteB = -1;

	/** Screen position of the part drawn with {@link #spriteB}. */
	public static int targetAX = -1;
	public static int targetBX = -1;
	/** Screen position of the part drawn with {@link #spriteA}. */
	public static int targetCX = -1;
	public static int targetDX = -1;

	/**
	 * Reset the battle state.  Clears the projectile slots, the
	 * waypoint list, the decoy grid and so on.
	 */
	static void reset() {
		Projectiles.reset();
		BossRing.reset();
		loadLevel(0);
		targetSide = 0;
		unitX = 0;
		unitY = 0;
		hitCooldown = 0;
		energy = 0;
		moveDelta = 0;
		Camera.targetY = 0;
		Camera.targetX = 0;
		phaseTimer = 0;
		mode = 0;
		ByteIo.fillInts(units, 0);
		ByteIo.fillInts(waypointX, Integer.MIN_VALUE);
		ByteIo.fillInts(waypointY, Integer.MIN_VALUE);
		waypointCount = 0;
		ByteIo.fillInts(spawnPoints, -1);
		ByteIo.fillInts(spawnCooldowns, -1);
		targetDX = -1;
		targetCX = -1;
		targetBX = -1;
		targetAX = -1;
		spriteB = -1;
		spriteA = -1;
		sizeIndex = -1;
		firstHit = false;
		slowed = false;
		fighting = false;
		bonusReady = false;
		comboState = 0;
		hitCount = 0;
		pendingAction = -1;
		pendingDelay = -1;
		ByteIo.clearBooleans(decoyUsed);
		ByteIo.fillInts(decoyTimer, Integer.MIN_VALUE);
		ByteIo.fillInts(decoyX, Integer.MIN_VALUE);
		ByteIo.fillInts(decoyY, Integer.MIN_VALUE);
		pathState = 0;
		waiting = false;
	}

	/**
	 * Set up the battle for level {@code level} from the level tables.
	 */
	static void loadLevel(int level) {
		levelType = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003".charAt(level);
		posX = 0;
		posY = 0;
		energy = 100;
		phaseTimer = 48;
		if (levelType != -1) {
			short levelSpeed = (short) "\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000".charAt(levelType);
			pathState = (short) "\u0000\u0000\u0001\u0002\u0000\u0003\u0001\u0003".charAt(levelType);
			bonusReady = levelSpeed == 1;
			active = true;
			if ("\u0001\u0000\u0001\u0000\u0001\u0001\u0001\u0001".charAt(levelType) == 0) {
				firstHit = true;
				hitCooldown = 1;
			}
		} else {
			mode = 0;
			active = false;
		}
	}

	/**
	 * Set the boss's starting position.
	 * @param x X in whole units (shifted to 14-bit here)
	 * @param y Y in whole units
	 */
	public static void setPosition(int x, int y) {
		Camera.targetX = posX = x << 14;
		Camera.targetY = posY = y << 14;
	}

	/**
	 * Append a waypoint for the boss; at most 3 are kept.
	 */
	public static void addWaypoint(int x, int y) {
		if (waypointCount < 3) {
			waypointX[waypointCount] = x << 14;
			waypointY[waypointCount++] = y << 14;
		}
	}

	/** Set the {@link #sizeIndex} of the projectiles. */
	public static void setSizeIndex(int size) {
		Battle.sizeIndex = size;
	}

	/** Set the tile ids of both extra parts. */
	public static void setSpriteIds(int idA, int idB) {
		Battle.spriteA = idA;
		Battle.spriteB = idB;
	}

	/**
	 * Switch the engine to mode {@code newMode}.  Values outside 0..10
	 * are ignored.
	 */
	public static void setMode(int newMode) {
		if (newMode < 0 || newMode >= 11) {
			return;
		}
		mode = newMode;
		if (newMode == 2 && pathState != 2) {
			int areaW = Screen.fieldWidth;
			int areaH = Screen.centerY;
			if (Screen.width > Screen.height) {
				int w = Screen.fieldHeight;
				int h = Screen.centerX;
				areaW = w;
				areaH = h;
			}
			int step = 400 * areaW / 1000;
			int target = Player.y << 14;
			Camera.targetX = posX;
			if (posY > areaH << 14) {
				Camera.targetY = target - (step << 14);
			} else {
				Camera.targetY = target + (step << 14);
			}
			clampToRange();
		}
		if (mode == 8) {
			Camera.trackedId = -1;
			return;
		}
		if (mode == 7) {
			Camera.enabled = false;
			Camera.trackedId = -1;
		}
	}

	/**
	 * Tick the boss AI one frame.
	 */
	static void update() {
		if (!active) {
			return;
		}
		if (isFinished()) {
			waiting = false;
			GameController.advancePage();
			return;
		}
		if (pathState == 2) {
			if (mode == 0) {
				if (phaseTimer < 0) {
					if (levelType == 3 && energy > 60) {
						phaseTimer = 96 + ByteIo.randomInt(72);
						spawnUnit();
					} else {
						int index;
						// pick a waypoint other than the last one
						for (index = lastWaypoint; lastWaypoint == index; index = ByteIo.randomInt(waypointCount)) {
						}
						posX = Camera.targetX = waypointX[index];
						posY = Camera.targetY = waypointY[index];
						lastWaypoint = index;
						phaseTimer = 96 + ByteIo.randomInt(72);
						spawnUnit();
					}
				} else if (levelType == 3 && energy <= 60) {
					if (phaseTimer <= 24) {
						waiting = true;
					} else {
						waiting = false;
					}
				}
			} else if (mode == 2) {
				setMode(0);
			} else if (mode == 4) {
				if (phaseTimer < 0) {
					phaseTimer = 48 + ByteIo.randomInt(120);
					setMode(0);
				}
			}
			phaseTimer--;
		} else {
			if (pathState == 3) {
				Camera.targetX = posX;
				Camera.targetY = (Screen.centerY + (Screen.centerY - Player.y)) << 14;
			}
			boolean inRange = Math.abs(posX - Camera.targetX) < 16384 && Math.abs(posY - Camera.targetY) < 16384;
			if (!inRange) {
				steerToward();
			}
			if (pathState == 1) {
				rollSpawn(48);
			} else if (pathState == 3) {
				rollSpawn(12);
			}
			int fieldY = Screen.centerX;
			if (Screen.width > Screen.height) {
				fieldY = Screen.centerY;
			}
			if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 1) {
				int range = Screen.spriteHeight(668);
				if (!Projectiles.isAnyActive() || Projectiles.minY() > (range * 3) << 14) {
					if (Player.boostTime <= 0 && ByteIo.randomInt(100) >= 50) {
						Projectiles.spawn(fieldY, -range, 668, 35, 2);
					} else {
						Projectiles.spawn(fieldY, -range, 668, -1, 2);
					}
				}
			} else if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 3) {
				if (!Projectiles.isAnyActive()) {
					Projectiles.spawn(fieldY, -Screen.spriteHeight(613), 613, 639, 2);
				}
			} else if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 2) {
				for (int slot = 0; slot < 4; slot++) {
					if (spawnCooldowns[slot] < 0) {
						if (spawnPoints[slot] < 0) {
							spawnPoints[slot] = BossRing.add(slot * 60);
						} else if (!Angles.shieldActive) {
							BossRing.trigger(spawnPoints[slot]);
						}
						spawnCooldowns[slot] = 192;
					} else if (!BossRing.active[spawnPoints[slot]]) {
						spawnCooldowns[slot]--;
					}
				}
			}
			if (inRange) {
				moveDelta = 0;
				if (--phaseTimer <= 0) {
					if (pathState == 0) {
						resetTarget();
						if (!Player.hasEffect(0) && mode != 2) {
							spawnUnit();
						} else {
							phaseTimer = 48;
						}
					} else if (pathState == 1) {
						int span = Screen.fieldHeight;
						int centerY = Screen.centerY;
						if (Screen.width > Screen.height) {
							span = Screen.fieldWidth;
							centerY = Screen.centerX;
						}
						int mouseHole = span << 14;
						int low = mouseHole / 20; // step = area / 20
						int high = mouseHole - low;
						if (posY <= centerY << 14) {
							Camera.targetX = posX;
							Camera.targetY = high;
							steerToward();
						} else if (posY > centerY << 14) {
							Camera.targetX = posX;
							Camera.targetY = low;
							steerToward();
						}
						clampToRange();
					}
				}
			}
			if (mode != 0) {
				if (mode == 2) {
					if (inRange) {
						moveDelta = 0;
						setMode(0);
					}
				} else if (mode == 4) {
					phaseTimer--;
					if (fighting && phaseTimer < 12) {
						spawnUnit();
						resetTarget();
						phaseTimer = 48;
						setMode(0);
					} else if (phaseTimer <= 0) {
						resetTarget();
						phaseTimer = 48;
						setMode(0);
					}
				}
			}
			if (isBonusPhase()) {
				moveDelta = 0;
			}
			posY += moveDelta;
			BossRing.setPosition(posX - 10, posY);
			targetBX += MathUtil.fromFixed(moveDelta);
			targetDX += MathUtil.fromFixed(moveDelta);
		}
		if (levelType == 0) {
			if (mode == 4) {
				int frames = TileDrawer.frameCount(31);
				int stride = 24 / (frames << 1);
				if (targetSide == 1) {
					if (phaseTimer > 12) {
						unitX = phaseTimer / stride % frames;
					} else {
						unitX = 0;
					}
				} else if (targetSide == 2) {
					if (phaseTimer > 12) {
						unitY = phaseTimer / stride % frames;
					} else {
						unitY = 0;
					}
				}
			}
		} else if (levelType == 1) {
			if (mode == 4) {
				if (phaseTimer > 12) {
					targetAX = MathUtil.fromFixed(posX) + phaseTimer / 4;
				} else {
					targetAX = MathUtil.fromFixed(posX);
				}
			}
		} else if (levelType == 4 || levelType == 6) {
			if (GameController.frameCount % 8 == 0) {
				unitY = (unitY + 1) % TileDrawer.frameCount(spriteA);
				unitX = (unitX + 1) % TileDrawer.frameCount(spriteB);
			}
		}
		if (!isFinished()) {
			int width = SceneRenderer3.sprites[0].getWidth();
			int height = SceneRenderer3.sprites[0].getHeight();
			int halfW = (width << 1) / 3;
			int halfH = (height << 1) / 3;
			int playerLeft = Player.x - halfW / 2;
			int playerTop = Player.y - halfH / 2;
			for (int index = 0; index < units.length; index += 6) {
				if (units[index] != 0) {
					int size = Screen.spriteHeight(sizeIndex);
					int px = MathUtil.roundFixed(units[index + 1]);
					int py = MathUtil.roundFixed(units[index + 2]);
					int quarter = size / 4;
					if (levelType == 0) {
						SpriteSpawner.spawnSprites(7, px, py, quarter, 2);
					} else if (levelType == 1) {
						SpriteSpawner.spawnSprites(10, px, py, quarter, 2);
					} else if (levelType == 5) {
						SpriteSpawner.spawnSprites(11, px, py, quarter, 2);
					} else if (levelType == 6) {
						SpriteSpawner.spawnSprites(5, px, py, quarter, 1);
						SpriteSpawner.spawnSprites(8, px, py, quarter, 1);
						SpriteSpawner.spawnSprites(11, px, py, quarter, 1);
					} else if (levelType == 2) {
						SpriteSpawner.spawnSprites(7, px, py, quarter, 2);
					} else if (levelType == 7) {
						SpriteSpawner.spawnSprites(6, px, py, quarter, 1);
						SpriteSpawner.spawnSprites(12, px, py, quarter, 1);
						SpriteSpawner.spawnSprites(10, px, py, quarter, 1);
					} else if (levelType == 3) {
						SpriteSpawner.spawnSprites(2, px, py, quarter, 2);
					}
					units[index + 3]++;
					units[index + 1] += units[index + 4];
					units[index + 2] += units[index + 5];
					int uy = units[index + 2];
					int ux = units[index + 1];
					short scale = (short) "\u0002\u0003\u0001\u0002\u0004\u0001\u0002\u0003".charAt(levelType);
					int spanW = Screen.spriteWidth(sizeIndex) / scale;
					short scale1 = (short) "\u0064\u0050\u0064\u0078\u0064\u005a\u0064\u006e".charAt(levelType);
					int hitW = (spanW * scale1) / 100;
					int hitH = (size * scale1) / 100;
					if (Collision.intersects(MathUtil.fromFixed(ux) - hitW / 2, MathUtil.fromFixed(uy) - hitH / 2, hitW, hitH, playerLeft, playerTop, halfW, halfH)) {
						if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 0) {
							Player.hit(0);
						} else if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 1) {
							Player.hit(1);
						} else if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 2) {
							Player.hit(2);
						} else if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 3) {
							Player.hit(3);
						} else if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 4) {
							int rangeX = Screen.fieldWidth;
							int rangeY = Screen.fieldHeight;
							if (Screen.width > Screen.height) {
								int w = Screen.fieldHeight;
								int h = Screen.fieldWidth;
								rangeX = w;
								rangeY = h;
							}
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
							addDecoy(ByteIo.randomInt(rangeX), ByteIo.randomInt(rangeY));
						}
						Messenger.post(24);
						units[index] = 0;
					}
					if (ux < 0 || uy < 0 || ux > 16384 * Screen.fieldWidth || uy > 16384 * Screen.fieldHeight) {
						units[index] = 0;
						units[index + 3] = Integer.MIN_VALUE;
					}
				}
			}
		}
		if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(levelType) == 4) {
			for (int i = 0; i < decoyUsed.length; i++) {
				if (decoyUsed[i]) {
					decoyTimer[i]--;
					if (decoyTimer[i] < 0) {
						decoyUsed[i] = false;
					}
				}
			}
		}
		if (pendingDelay >= 0) {
			pendingDelay--;
		}
		if (pendingDelay < 0 && pendingAction >= 0) {
			GameScreen.setPendingKey(pendingAction);
			if (levelType == 0) {
				if (pendingAction == 128) {
					scheduleAction(130, 1440);
				} else if (pendingAction == 130) {
					scheduleAction(131, 1440);
				} else if (pendingAction == 131) {
					scheduleAction(-1, -1);
				}
			} else if (levelType == 1) {
				scheduleAction(-1, -1);
			} else if (levelType == 2) {
				if (pendingAction == 141) {
					scheduleAction(-1, -1);
				} else if (pendingAction == 142) {
					scheduleAction(-1, -1);
				}
			} else if (levelType == 3) {
				scheduleAction(-1, -1);
			} else if (levelType == 4) {
				scheduleAction(-1, -1);
			}
		}
	}

	/** Player X. */
	static int getPlayerX() {
		return Player.x;
	}

	/** Player Y. */
	static int getPlayerY() {
		return Player.y;
	}

	/**
	 * Spawn one projectile in the first free slot, starting from the part
	 * chosen by {@link #targetSide} or from the boss itself.
	 *
	 * <p>For level 0 the start part alternates between the two parts;
	 * for level 1 it is always the first.  The 6-int slot grid lets up to
	 * 4 projectiles be in flight simultaneously.
	 */
	private static void spawnUnit() {
		if (bonusReady) {
			return;
		}
		if (levelType == 0) {
			targetSide = targetSide == 1 ? 2 : 1;
		} else if (levelType == 1) {
			targetSide = 1;
		}
		boolean preventSpawn = isFinished() || Player.hasEffect(1) || Player.hasEffect(3) || Player.hasEffect(0) || Player.hasEffect(2);
		if (preventSpawn) {
			return;
		}
		for (int slot = 0; slot < units.length; slot += 6) {
			if (units[slot] == 0) {
				units[slot] = 1;
				units[slot + 3] = 0;
				if (targetSide == 1) {
					units[slot + 1] = MathUtil.toFixed(targetAX);
					units[slot + 2] = MathUtil.toFixed(targetBX);
				} else if (targetSide == 2) {
					units[slot + 1] = MathUtil.toFixed(targetCX);
					units[slot + 2] = MathUtil.toFixed(targetDX);
				} else {
					units[slot + 1] = posX;
					units[slot + 2] = posY;
				}
				if ("\u0000\u0001\u0000\u0000\u0000\u0000\u0001\u0000".charAt(levelType) == 0) {
					Vector.normalize((Player.x << 14) - posX, (Player.y << 14) - posY);
					int speed = (short) "\u0004\u0005\u0003\u0004\u0004\u0003\u0005\u0004".charAt(levelType) << 14;
					units[slot + 4] = MathUtil.mulFixed(Vector.dirX, speed);
					units[slot + 5] = MathUtil.mulFixed(Vector.dirY, speed);
				} else if ("\u0000\u0001\u0000\u0000\u0000\u0000\u0001\u0000".charAt(levelType) == 1) {
					int speed = (short) "\u0004\u0005\u0003\u0004\u0004\u0003\u0005\u0004".charAt(levelType) << 14;
					units[slot + 4] = -speed;
					units[slot + 5] = 0;
				}
				if (pathState == 1) {
					phaseTimer = 24;
					setMode(0);
				} else {
					phaseTimer = 24;
					setMode(4);
				}
				Messenger.post(38);
				return;
			}
		}
	}

	/** True while any projectile slot is live. */
	public static boolean hasActiveUnits() {
		for (int slot = 0; slot < units.length; slot += 6) {
			if (units[slot] != 0) {
				return true;
			}
		}
		return false;
	}

	/** True on level 0 while {@link #bonusReady} is set; the boss then stays still. */
	public static boolean isBonusPhase() {
		if (levelType != 0 || !bonusReady) {
			return false;
		}
		return true;
	}

	/** Roll for a spawn event; the odds halve for each live projectile. */
	private static void rollSpawn(int chance) {
		if (!isFinished()) {
			for (int slot = 0; slot < units.length; slot += 6) {
				if (units[slot] > 0) {
					chance <<= 1;
				}
			}
			if (ByteIo.randomInt(chance) == 1) {
				spawnUnit();
			}
		}
	}

	/**
	 * Set the vertical step that moves the boss toward the camera target,
	 * limited by the current speed tier.
	 */
	public static void steerToward() {
		if (isFinished()) {
			return;
		}
		int dy = Camera.targetY - posY;
		int limit;
		short scale = (short) "\u0064\u004b\u0064\u0064\u0032\u007d\u004b\u0064".charAt(levelType);
		if (fighting) {
			limit = (16384) * ((scale * 6) / 100);
		} else if (slowed) {
			limit = (16384) * (((scale) << 3) / 100);
		} else {
			limit = (16384) * (((scale) << 2) / 100);
		}
		if (Math.abs(dy) < limit) {
			moveDelta = dy;
		} else if (Camera.targetY < posY) {
			moveDelta = -limit;
		} else if (Camera.targetY > posY) {
			moveDelta = limit;
		}
		if (levelType == 4 && Angles.shieldActive && energy >= 100) {
			moveDelta = 0;
		}
	}

	/** Clamp the camera target so the boss never leaves the play envelope. */
	private static void clampToRange() {
		int span = Screen.fieldHeight;
		if (Screen.width > Screen.height) {
			span = Screen.fieldWidth;
		}
		int margin = span / 10; // 10 % edge buffer
		int minY = Screen.spriteHeight(getLevelSpeed()) + margin << 14;
		int maxY = (span << 14) - minY;
		if (Camera.targetY < minY) {
			Camera.targetY = minY;
		} else if (Camera.targetY > maxY) {
			Camera.targetY = maxY;
		}
	}

	/**
	 * Pick a new random camera target Y in the other half of the field
	 * unless the boss is level with the player.
	 */
	private static void resetTarget() {
		int playerY = Player.y << 14;
		int span = Screen.fieldHeight;
		int centerY = Screen.centerY;
		if (Screen.width > Screen.height) {
			span = Screen.fieldWidth;
			centerY = Screen.centerX;
		}
		if (posY != playerY) {
			int m = centerY;
			Camera.targetX = posX;
			int mouseHoleY = (m << 14);
			if (posY < mouseHoleY) {
				Camera.targetY = m + ByteIo.randomInt(span / 2) << 14;
			} else if (posY >= mouseHoleY) {
				Camera.targetY = ByteIo.randomInt(span / 2) << 14;
			}
		}
		clampToRange();
	}

	/** Test whether a shot at (x, y) hits the boss or one of its parts. */
	static boolean hitTest(int x, int y, int kind) {
		if (!active) {
			return false;
		}
		boolean caseA = "\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 1 && Projectiles.isAnyActive();
		boolean caseB = "\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 3;
		boolean caseC = "\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(levelType) == 2 && kind != 1;
		if (caseA) {
			int spanW = Screen.spriteWidth(getLevelSpeed());
			int spanH = Screen.spriteHeight(getLevelSpeed()) << 1;
			short scale = (short) "\u0064\u005a\u0064\u0050\u0064\u0064\u005a\u0064".charAt(levelType);
			int w = (spanW * scale / 100) << 14;
			int h = (spanH * scale / 100) << 14;
			int left = posX - w / 2;
			int halfH = h / 2;
			int curY = posY;
			if (y >= curY - halfH && y <= curY + halfH) {
				int dx = MathUtil.roundFixed(x - (left - w / 4));
				int dxCopy = dx;
				if (dx * dx <= 81) {
					if (levelType == 1 && firstHit) {
						firstHit = false;
						scheduleAction(136, 0);
					}
					return true;
				}
			}
		}
		if (!caseA) {
			int spanW = Screen.spriteWidth(getLevelSpeed());
			int spanH = Screen.spriteHeight(getLevelSpeed()) << 1;
			short scale = (short) "\u0064\u005a\u0064\u0050\u0064\u0064\u005a\u0064".charAt(levelType);
			int w = (spanW * scale / 100) << 14;
			int h = (spanH * scale / 100) << 14;
			int left = posX - w / 2;
			int top = posY - h / 2;
			int px = x - (9 << 14);
			int py = y - (9 << 14);
			boolean hit = false;
			if (spriteB >= 0) {
				int tileW = MathUtil.toFixed(TileDrawer.tileSpan(spriteB));
				int tileH = MathUtil.toFixed(TileDrawer.tileHeight(spriteB));
				hit = Collision.intersects(px, py, 18 << 14, 18 << 14, MathUtil.toFixed(targetAX) - tileW / 2, MathUtil.toFixed(targetBX) - tileH / 2, tileW, tileH);
			}
			if (spriteA >= 0) {
				int tileW = MathUtil.toFixed(TileDrawer.tileSpan(spriteA));
				int tileH = MathUtil.toFixed(TileDrawer.tileHeight(spriteA));
				hit = hit || Collision.intersects(px, py, 18 << 14, 18 << 14, MathUtil.toFixed(targetCX) - tileW / 2, MathUtil.toFixed(targetDX) - tileH / 2, tileW, tileH);
			}
			hit = hit || Collision.intersects(px, py, 18 << 14, 18 << 14, left, top, w, h);
			if (hit) {
				if (levelType == 4 && Angles.shieldActive) {
					Angles.shieldActive = false;
					for (int slot = 0; slot < 4; slot++) {
						BossRing.trigger(spawnPoints[slot]);
					}
				}
				hitCount++;
				if (!caseB && !caseC) {
					applyDamage((short) "\u0006\u0008\u0014\u0006\n\u0005\u0008\u0005".charAt(levelType));
				}
				if (caseC && levelType == 2) {
					applyDamage(5);
				}
				if (hitCount == 1) {
					if (levelType == 2) {
						if (kind != 1) {
							scheduleAction(141, 0);
						} else {
							scheduleAction(-1, -1);
						}
					} else if (levelType == 3) {
						scheduleAction(146, 0);
					}
				} else if (hitCount == 2) {
					if (levelType == 3) {
						scheduleAction(147, 0);
					}
				} else if (hitCount == 3) {
					if (levelType == 3) {
						scheduleAction(148, 0);
					}
				}
				return true;
			}
		}
		return false;
	}

	/** Apply {@code damage} to the boss; chain into level-special behaviour. */
	public static void applyDamage(int damage) {
		energy -= damage;
		if (bonusReady) {
			if (levelType == 0) {
				scheduleAction(128, 0);
			} else if (levelType == 1) {
				scheduleAction(135, 0);
			}
			bonusReady = false;
		}
		if ("\u0001\u0000\u0001\u0000\u0001\u0001\u0001\u0001".charAt(levelType) == 0) {
			if (--hitCooldown == 0) {
				if (comboState == 2) {
					scheduleAction(137, 0);
				}
				int sx = Screen.centerX;
				int sy = Screen.centerY;
				if (Screen.width > Screen.height) {
					sx = Screen.centerY;
					sy = Screen.centerX;
				}
				Projectiles.spawn(sx, sy, 553, -1, 0);
				Projectiles.spawn(sx, sy, 552, -1, 1);
				hitCooldown = 3;
			}
		}
		if (levelType != 0) {
			if (energy <= (short) "\u0032\u0028\u0032\u003c\u0028\u0032\u001e\u0032".charAt(levelType)) {
				fighting = true;
				slowed = false;
				if (levelType == 5) {
					pathState = 0;
				}
			}
			if (energy <= (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(levelType)) {
				slowed = true;
				fighting = false;
			}
		}
		Messenger.post(37);
		setMode(2);
	}

	/** Queue {@code action} to be dispatched after {@code delay} ticks. */
	static void scheduleAction(int action, int delay) {
		pendingAction = action;
		pendingDelay = delay;
	}

	/** Ticks until the pending action is dispatched. */
	private static int pendingDelay;

	/** Pending action key; -1 when none. */
	private static int pendingAction;

	/** Level-1-only check for first hit. */
	private static boolean firstHit;

	/** Number of hits the boss has taken this battle. */
	private static int hitCount;

	/** Checked on a counter-attack to queue action 137 when it is 2. */
	public static int comboState;

	/** Test a line from the boss centre to (x, y) against the boss bounds and apply damage when close. */
	static void tryHit(int x, int y) {
		if (!active) {
			return;
		}
		if (levelType == 4) {
			return;
		}
		int px = MathUtil.fromFixed(posX);
		int py = MathUtil.fromFixed(posY);
		int spanW = Screen.spriteWidth(getLevelSpeed());
		int spanH = Screen.spriteHeight(getLevelSpeed()) << 1;
		short scale = (short) "\u0064\u005a\u0064\u0050\u0064\u0064\u005a\u0064".charAt(levelType);
		int hw = (spanW * scale / 100);
		int hh = (spanH * scale / 100);
		if (Collision.clipLine(px - hw / 2, py - hh / 2, hw, hh, px, py, x, y, false, true)) {
			int dx = Collision.hitPoint[0] - x;
			int dy = Collision.hitPoint[1] - y;
			if (dx * dx + dy * dy <= 3600) {
				applyDamage((short) "\u0006\u0008\u0014\u0006\n\u0005\u0008\u0005".charAt(levelType));
			}
		}
	}

	/**
	 * Final termination test &mdash; true once {@link #energy} <= 0;
	 * the projectile grid is then cleared.
	 */
	static boolean isFinished() {
		if (active && energy <= 0) {
			ByteIo.fillInts(units, 0);
			return true;
		}
		return false;
	}

	/** Place the boss at its starting spot and set up the level-specific parts. */
	public static void startMove() {
		int speedX = Screen.spriteWidth((short) "\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4".charAt(levelType));
		int speedY = Screen.spriteHeight((short) "\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4".charAt(levelType));
		int span = Screen.fieldHeight;
		if (Screen.width > Screen.height) {
			span = Screen.fieldWidth;
		}
		posX += speedX << 14 - 1;
		posY = span / 2 << 14;
		Camera.targetX = posX;
		if (spriteA >= 0 && spriteB >= 0) {
			targetCX = targetAX = MathUtil.fromFixed(posX);
			if (levelType == 1) {
				targetDX = MathUtil.fromFixed(posY) - speedY + 5;
				targetBX = MathUtil.fromFixed(posY) + speedY - 5;
			} else if (levelType == 4) {
				targetDX = MathUtil.fromFixed(posY) - speedY - 6;
				targetBX = MathUtil.fromFixed(posY) + speedY - -6;
			} else if (levelType == 6) {
				targetDX = MathUtil.fromFixed(posY) - speedY + 6;
				targetBX = MathUtil.fromFixed(posY) + speedY - (6);
			} else {
				targetDX = MathUtil.fromFixed(posY) - speedY - TileDrawer.tileHeight(spriteA) / 2;
				targetBX = MathUtil.fromFixed(posY) + speedY + TileDrawer.tileHeight(spriteB) / 2;
			}
		}
		if (levelType == 3) {
			waypointX[0] = posX;
			waypointY[0] = posY;
		}
		if (levelType == 4) {
			BossRing.clear();
			BossRing.setSize(speedX + speedX / 2 + speedX / 3 << 13);
			BossRing.setPosition(posX, posY);
		} else if (levelType == 2) {
			scheduleAction(142, 1440);
		}
	}

	/** Read accessor for {@link #levelType}. */
	public static int getLevelType() {
		return levelType;
	}

	/** True while a level-3 or level-4 battle is active. */
	static boolean isFighting() {
		if (active && (levelType == 3 || levelType == 4)) {
			return true;
		}
		return false;
	}

	/** First-fit insert of a decoy slot. */
	private static void addDecoy(int x, int y) {
		for (int slot = 0; slot < decoyUsed.length; slot++) {
			if (!decoyUsed[slot]) {
				decoyUsed[slot] = true;
				decoyX[slot] = x;
				decoyY[slot] = y;
				decoyTimer[slot] = 72;
				return;
			}
		}
	}

	/** Return the per-level boss size index for the current {@link #mode}. */
	public static int getLevelSpeed() {
		short speed = (short) "\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4".charAt(levelType);
		if (mode == 2) {
			speed = (short) "\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4".charAt(levelType);
		} else if (mode == 4) {
			speed = (short) "\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4\u02b4".charAt(levelType);
		}
		return speed;
	}

	/** Same per-level lookup as {@link #getLevelSpeed}. */
	public static int getLevelSpeedAlt() {
		short speed = (short) "\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5".charAt(levelType);
		if (mode == 2) {
			speed = (short) "\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5".charAt(levelType);
		} else if (mode == 4) {
			speed = (short) "\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5\u02b5".charAt(levelType);
		}
		return speed;
	}
}
