import javax.microedition.lcdui.Graphics;

public final class Projectiles implements SharedValues, Constants, GameSettings {
	private static boolean[] active = new boolean[12];
	private static int[] x = new int[12];
	private static int[] y = new int[12];
	private static int[] velocityX = new int[12];
	private static int[] velocityY = new int[12];
	private static int[] spriteId = new int[12];
	private static int[] mode = new int[12];
	private static int[] linkedIndex = new int[12];
	private static boolean[] secondaryActive = new boolean[12];
	private static int[] secondaryX = new int[12];
	private static int[] secondaryY = new int[12];
	private static int[] secondaryVelocityX = new int[12];
	private static int[] secondaryVelocityY = new int[12];
	private static int[] secondarySprite = new int[12];

	public static void reset() {
		ByteIo.clearBooleans(active);
		ByteIo.fillInts(x, 0);
		ByteIo.fillInts(y, 0);
		ByteIo.fillInts(velocityX, 0);
		ByteIo.fillInts(velocityY, 0);
		ByteIo.fillInts(spriteId, -1);
		ByteIo.fillInts(mode, -1);
		ByteIo.fillInts(linkedIndex, -1);

		ByteIo.clearBooleans(secondaryActive);
		ByteIo.fillInts(secondaryX, 0);
		ByteIo.fillInts(secondaryY, 0);
		ByteIo.fillInts(secondaryVelocityX, 0);
		ByteIo.fillInts(secondaryVelocityY, 0);
		ByteIo.fillInts(secondarySprite, 0);
	}

	public static void spawn(int startX, int startY, int sprite, int secondary, int moveMode) {
		for (int index = 0; index < 12; index++) {
			if (!active[index]) {
				active[index] = true;
				// positions are kept in 14-bit fixed point
				x[index] = startX << 14;
				y[index] = startY << 14;
				spriteId[index] = sprite;
				mode[index] = moveMode;
				if (moveMode == 1 || moveMode == 2) {
					velocityY[index] = 32768;
				} else if (moveMode == 0) {
					velocityY[index] = -32768;
				}

				if (secondary >= 0) {
					// attach a secondary object in the first free slot
					if (active[index]) {
						for (int slot = 0; slot < 12; slot++) {
							if (!secondaryActive[slot]) {
								secondaryActive[slot] = true;
								secondarySprite[slot] = secondary;
								if (spriteId[index] == 613) {
									secondaryX[slot] = x[index] + (Screen.spriteWidth(613) << 13);
									secondaryY[slot] = y[index];
								} else {
									secondaryX[slot] = x[index];
									secondaryY[slot] = y[index];
								}
								secondaryVelocityX[slot] = velocityX[index];
								secondaryVelocityY[slot] = velocityY[index];
								linkedIndex[index] = slot;
								return;
							}
						}
					}
				} else {
					linkedIndex[index] = -1;
				}
				return;
			}
		}
	}

	public static void update() {
		int areaW = Screen.fieldWidth;
		int areaH = Screen.fieldHeight;
		int areaD = Screen.centerY;
		if (Screen.width > Screen.height) {
			areaW = Screen.fieldHeight;
			areaH = Screen.fieldWidth;
			areaD = Screen.centerX;
		}
		int scaledH = areaH << 14;

		for (int idx = 0; idx < 12; idx++) {
			if (active[idx]) {
				int limit = areaD << 14;
				int margin = 16384 * (areaH / 10);
				int lowerLimit = scaledH - margin;

				if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 3 && y[idx] >= Battle.getPlayerY() << 14 && !Battle.hasActiveUnits()) {
					secondaryVelocityY[linkedIndex[idx]] = 0;
					secondaryVelocityX[linkedIndex[idx]] = -65536;
				}

				if (mode[idx] == 0) {
					if (y[idx] >= limit - margin) {
						velocityY[idx] = -32768;
					} else if (y[idx] <= margin) {
						velocityY[idx] = 32768;
					}
				} else if (mode[idx] == 1) {
					if (y[idx] >= lowerLimit) {
						velocityY[idx] = -32768;
					} else if (y[idx] <= limit + margin) {
						velocityY[idx] = 32768;
					}
				} else if (!Collision.overlaps(0, 0, areaW, areaH,
					MathUtil.toInt(x[idx]), MathUtil.toInt(y[idx]),
					Screen.spriteWidth(spriteId[idx]), Screen.spriteHeight(spriteId[idx]))) {
					active[idx] = false;
				}

				x[idx] += velocityX[idx];
				y[idx] += velocityY[idx];
			}
		}

		for (int idx = 0; idx < 12; idx++) {
			if (secondaryActive[idx]) {
				secondaryX[idx] += secondaryVelocityX[idx];
				secondaryY[idx] += secondaryVelocityY[idx];

				int px = MathUtil.toInt(secondaryX[idx]);
				int py = MathUtil.toInt(secondaryY[idx]);
				int sw = Screen.spriteWidth(secondarySprite[idx]);
				int sh = Screen.spriteHeight(secondarySprite[idx]);
				int width = SceneRenderer3.sprites[0].getWidth();
				int height = SceneRenderer3.sprites[0].getHeight();
				int hw = (width << 1) / 3;
				int hh = (height << 1) / 3;

				if (Collision.intersects(px, py, sw, sh, Battle.getPlayerX() - hw / 2, Battle.getPlayerY() - hh / 2, hw, hh)) {
					if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 3) {
						Health.damage(2);
					}
					secondaryActive[idx] = false;
				}

				if (!Collision.overlaps(-32, -32, areaW + 32, areaH + 32, px, py, sw, sh)) {
					secondaryActive[idx] = false;
				}
			}
		}
	}

	public static void render(Graphics graphics, int offsetX, int offsetY) {
		if (Battle.isFinished()) {
			return;
		}

		for (int idx = 0; idx < 12; idx++) {
			if (active[idx]) {
				if (spriteId[idx] == 668) {
					renderLinked(graphics, offsetX, offsetY, idx);
				}

				int sprite = spriteId[idx];
				int sw = Screen.spriteWidth(sprite);
				int sh = Screen.spriteHeight(sprite);
				int left = MathUtil.toInt(x[idx]) - sw / 2;
				int top = MathUtil.toInt(y[idx]) - sh / 2;
				DisplayInfo.setClip(graphics, left + offsetX, top + offsetY, sw, sh);
				DisplayInfo.drawImage(graphics, sprite, left + offsetX, top + offsetY, 20);

				if (spriteId[idx] == 613) {
					renderLinked(graphics, offsetX, offsetY, idx);
				}
			}
		}
	}

	private static void renderLinked(Graphics graphics, int offsetX, int offsetY, int index) {
		if (Battle.isFinished()) {
			return;
		}

		int linked;
		if ((linked = linkedIndex[index]) >= 0 && secondaryActive[linked]) {
			int sprite = secondarySprite[linked];
			int sw = Screen.spriteWidth(sprite);
			int sh = Screen.spriteHeight(sprite);
			int left = MathUtil.toInt(secondaryX[linked]) - sw / 2;
			if (sprite == 35) {
				left -= sw / 4;
			}

			int top = MathUtil.toInt(secondaryY[linked]) - sh / 2;
			DisplayInfo.setClip(graphics, left + offsetX, top + offsetY, sw, sh);
			DisplayInfo.drawImage(graphics, sprite, left + offsetX, top + offsetY, 20);
		}
	}

	public static boolean checkTap(int tapX, int tapY) {
		if (Battle.active) {
			int hit = 0;
			for (int idx = 0; idx < 12; idx++) {
				if (active[idx] && "\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) != 2) {
					int sprite = spriteId[idx];
					int sw = Screen.spriteWidth(sprite) << 14;
					int sh = Screen.spriteHeight(sprite) << 14;

					if (Collision.overlaps(tapX, tapY, 147456, 147456, x[idx] - sw / 2, y[idx] - sh / 2, sw, sh)) {
						int linked = linkedIndex[idx];
						if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 1 && linked >= 0) {
							Health.heal();
							HighScores.addScore(50);
							hit = 1;
						}

						int cx = MathUtil.round(x[idx]);
						int cy = MathUtil.round(y[idx]);
						if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 1) {
							Particles.spawn(21, cx, cy, 0, 0);
						} else if ("\u0001\u0000\u0001\u0000\u0001\u0001\u0001\u0001".charAt(Battle.getLevelType()) == 0) {
							if (sprite == 553) {
								Battle.comboState++;
								Particles.spawn(14, MathUtil.round(x[idx]), MathUtil.round(y[idx]), 0, 0);
							} else if (sprite == 552) {
								Battle.comboState++;
								Particles.spawn(16, MathUtil.round(x[idx]), MathUtil.round(y[idx]), 0, 0);
							}
						} else if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 3) {
							Particles.spawn(16, MathUtil.round(x[idx]), MathUtil.round(y[idx]), 0, 0);
						}

						active[idx] = false;
						if (linked >= 0) {
							secondaryActive[linked] = false;
						}
						if (hit == 0) {
							HighScores.addScore(40);
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	static void destroyNear(int px, int py) {
		for (int idx = 0; idx < 12; idx++) {
			if (active[idx]) {
				int sprite = spriteId[idx];
				int sw = Screen.spriteWidth(sprite) << 14;
				int sh = Screen.spriteHeight(sprite) << 14;
				int left = x[idx] - sw / 2;
				int top = y[idx] - sh / 2;

				if (Collision.clipLine(left, top, sw, sh, left, top, MathUtil.toFixed(px), MathUtil.toFixed(py), false, true)) {
					int dx = MathUtil.toInt(Collision.hitPoint[0]) - px;
					int dy = MathUtil.toInt(Collision.hitPoint[1]) - py;
					if (dx * dx + dy * dy <= 3600) {
						if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 2) {
							if (velocityY[idx] < 0) {
								deactivateLinkedTo(idx);
							} else {
								active[velocityY[idx]] = false;
								deactivateLinkedTo(velocityY[idx]);
							}
						}
						active[idx] = false;
					}
				}
			}
		}
	}

	private static void deactivateLinkedTo(int index) {
		if ("\u0000\u0001\u0002\u0000\u0002\u0000\u0003\u0000".charAt(Battle.getLevelType()) == 2) {
			for (int other = 0; other < 12; other++) {
				if (velocityY[other] == index) {
					active[other] = false;
				}
			}
		}
	}

	public static boolean isAnyActive() {
		if (Battle.active) {
			for (int i = 0; i < 12; i++) {
				if (active[i]) {
					return true;
				}
			}
		}
		return false;
	}

	public static int minY() {
		int result = 0;
		if (Battle.active) {
			for (int idx = 0; idx < 12; idx++) {
				if (active[idx]) {
					int cy = y[idx];
					if (result != 0) {
						result = Math.min(cy, result);
					} else {
						result = cy;
					}
				}
			}
		}
		return result;
	}

	public static boolean hasSpecialA() {
		if ("\u0001\u0000\u0001\u0000\u0001\u0001\u0001\u0001".charAt(Battle.levelType) == 0) {
			for (int i = 0; i < 12; i++) {
				if (active[i] && spriteId[i] == 553) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasSpecialB() {
		if ("\u0001\u0000\u0001\u0000\u0001\u0001\u0001\u0001".charAt(Battle.levelType) == 0) {
			for (int i = 0; i < 12; i++) {
				if (active[i] && spriteId[i] == 552) {
					return true;
				}
			}
		}
		return false;
	}
}
