/*
 * Draws the player at a screen offset (x, y): a colored 12-pixel square behind it, a rotated body,
 * an optional unit frame, and whichever timed effect is active. The effects are a fanned image
 * burst, a dotted path toward the target, twin colored lines, or a scrolling image strip. render
 * chooses between a plain draw and the full Player.phase 100 draw, and renderSprite and renderPath
 * do the drawing. The getFront/getBack helpers give two points beside the player, and each one
 * overwrites the shared Vector direction that render reads later. Every clipped draw is followed
 * by resetting the clip to the full screen, so later draws are not cut off.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameRenderer implements GameConstants, Renderable, GameRenderable {
	/**
	 * Indexed by Player.colorIndex, or by Player.kind while a beam or shield timer runs, so both
	 * must stay in 0..4.
	 */
	private static int[] colors = new int[]{0xFF, 0x00CD00, 0xFF2F2F, 0xFFFF00, 0x8400FF};
	/**
	 * Sprite sheet per Player.kind for the path dots; each sheet is a horizontal strip of square
	 * frames.
	 */
	private static int[] imageIds = new int[]{629, 630, 632, 633, 631};
	public static final int[] drawOrder = new int[]{0, 1, 3, 5, 2};

	static void render(Graphics g, int x, int y) {
		boolean simpleMode;
		boolean advancing = !Battle.isBonusPhase() && GameController.canAdvance();
		// Game states 6 to 9, an allowed advance outside the bonus phase, or player effect 0 all
		// force the plain sprite with no effects.
		if (GameController.state != 6 && GameController.state != 9 && GameController.state != 7 && GameController.state != 8 && !advancing && !Player.hasEffect(0)) {
			simpleMode = false;
		} else {
			simpleMode = true;
		}

		if (!simpleMode && !Battle.isFinished()) {
			if (Player.phase == 100) {
				g.setClip(0, 0, Screen.width, Screen.height);
				int range;
				int frame;
				int dx;
				int dy;
				// Beam burst: images 219 and 19 are placed along the facing; outside battle three
				// copies fan out at angle-4275, angle and angle+4275.
				if (Player.beamTimer > 0) {
					range = Player.angle;
					int count = 1;
					int angleStart = Player.angle;
					if (Battle.active) {
						range = Player.angle;
						count = 1;
						angleStart = Player.angle;
					} else {
						count = 3;
						angleStart = Player.angle - 4275;
					}

					// frame runs 0..5, changing every 4 ticks, and dy grows with it: with tileSize
					// 16, dx is 4 and frame 2 gives dy 12.
					frame = GameController.frameCount / 4 % 6;
					dx = Screen.tileSize / 4;
					dy = dx + frame * dx;

					for(int i = 0; i < count; ++i) {
						// setAngle changes Player's direction, so the original angle is saved in
						// range and restored after the loop.
						Player.setAngle(angleStart);
						DisplayInfo.drawImage(g, 219, MathUtil.toInt((Player.x + x << 14) + Player.dirX * dy), MathUtil.toInt((Player.y + y << 14) + Player.dirY * dy), 3);
						// The trailing image sits one dx behind and appears only from frame 1 on.
						if (frame > 0) {
							DisplayInfo.drawImage(g, 19, MathUtil.toInt((Player.x + x << 14) + Player.dirX * (dy - dx)), MathUtil.toInt((Player.y + y << 14) + Player.dirY * (dy - dx)), 3);
						}

						angleStart += 4275;
					}

					Player.setAngle(range);
				} else if (Player.hitTimer <= 0 && Player.shieldTimer <= 0) {
					if (Player.flashTimer > 0) {
						int pathLength = Screen.height;
						if (Player.targetType != -1) {
							range = Player.targetX - Player.x;
							frame = Player.targetY - Player.y;
							// Distance to the target less 9, so the path stops short of it; a
							// target at (30, 40) from the player gives 41.
							pathLength = MathUtil.toInt(MathUtil.sqrt(range * range + frame * frame << 14)) - 9;
						}

						renderPath(g, x, y, pathLength, true);
					} else {
						int pathLength = Screen.height;
						if (Player.targetType != -1) {
							range = Player.targetX - Player.x;
							frame = Player.targetY - Player.y;
							pathLength = MathUtil.toInt(MathUtil.sqrt(range * range + frame * frame << 14)) - 9;
						}

						renderPath(g, x, y, pathLength, false);
					}
				}

				// The body is drawn after the path so it covers the first dots.
				renderSprite(g, x, y, false);
				g.setClip(0, 0, Screen.width, Screen.height);

				// Active units draw with image 203 for kind 1; other kinds use the first of the 72
				// frames for their color.
				for(range = 0; range < Player.unitX.length; ++range) {
					if (Player.unitActive[range]) {
						dx = MathUtil.toInt(Player.unitX[range]) + x;
						dy = MathUtil.toInt(Player.unitY[range]) + y;
						if (Player.unitKind[range] == 1) {
							DisplayInfo.drawImage(g, 203, dx, dy, 3);
						} else {
							Image image = Frames.unitImages[Player.unitColor[range] * 72];
							DisplayInfo.drawImage(g, image, dx, dy, 3);
						}
					}
				}

				g.setClip(0, 0, Screen.width, Screen.height);
				// Hit and shield effects are drawn after the units so they appear on top.
				if (Player.beamTimer <= 0) {
					if (Player.hitTimer > 0) {
						int beamLength = Screen.height;
						if (Player.targetType != -1) {
							frame = Player.targetX - Player.x;
							dx = Player.targetY - Player.y;
							range = MathUtil.toInt(MathUtil.sqrt(frame * frame + dx * dx << 14));
							// Target type -3 lets the lines reach the target exactly; other
							// targets stop 9 short.
							if (Player.targetType != -3) {
								beamLength = range - 9;
							} else {
								beamLength = range;
							}
						}

						int frontX = getFrontX() + x;
						dy = getFrontY() + y;
						int endX = Player.x + MathUtil.toInt(Player.dirX * beamLength) + x;
						int endY = Player.y + MathUtil.toInt(Player.dirY * beamLength) + y;
						int backX = getBackX() + x;
						int backY = getBackY() + y;
						int step = 1;
						int step2 = 1;
						// Vector.dirX/dirY here are what the last getBackY call set, and their
						// signs decide which side the extra lines spread toward.
						if (Vector.dirX < 0) {
							step = -1;
						}

						if (Vector.dirY < 0) {
							step2 = -1;
						}

						// Frames of sheet 676 are square, so frame size is the sheet height and
						// the frame count is width over height; clipping to one frame and shifting
						// left by offset shows that frame.
						dx = Screen.spriteHeight(676);
						int sheetWidth = Screen.spriteWidth(676);
						int frameCount = sheetWidth / dx;
						int centerX = getFrontX() - dx / 2 + x;
						int centerY = getFrontY() - dx / 2 + y;
						int offset = dx * GameState.cycle(frameCount, GameController.frameCount / 2);
						DisplayInfo.setClip(g, centerX, centerY, dx, dx);
						DisplayInfo.drawImage(g, 676, centerX - offset, centerY, 20);
						centerX = getBackX() - dx / 2 + x;
						centerY = getBackY() - dx / 2 + y;
						DisplayInfo.setClip(g, centerX, centerY, dx, dx);
						DisplayInfo.drawImage(g, 676, centerX - offset, centerY, 20);
						g.setClip(0, 0, Screen.width, Screen.height);
						// The outer two of the three lines are 64 darker in red and green than the
						// middle one.
						int[] deltas = new int[]{-64, 0, -64};
						int brightness = 128 + GameState.cycle(120, GameController.frameCount << 3);

						for(int i = 0; i < 3; ++i) {
							// Lines are spread in y when the facing is mostly horizontal and in x
							// otherwise, so they stay side by side across the beam.
							if (Math.abs(Player.dirX) > Math.abs(Player.dirY)) {
								g.setColor(255 + deltas[i], brightness + deltas[i], 0);
								DisplayInfo.drawLine(g, frontX, dy + i * step2, endX, endY + i * step2);
								DisplayInfo.drawLine(g, backX, backY - i * step2, endX, endY - i * step2);
							} else {
								g.setColor(255 + deltas[i], brightness + deltas[i], 0);
								DisplayInfo.drawLine(g, frontX + i * step, dy, endX + i * step, endY);
								DisplayInfo.drawLine(g, backX - i * step, backY, endX - i * step, endY);
							}
						}
					} else if (Player.shieldTimer > 0) {
						int beamLength = Screen.height;
						if (Player.targetType != -1) {
							frame = Player.targetX - Player.x;
							dx = Player.targetY - Player.y;
							beamLength = MathUtil.toInt(MathUtil.sqrt(frame * frame + dx * dx << 14)) - 9;
						}

						// range is the strip length after the 20-unit start offset.
						range = beamLength - 20;
						dx = Player.x + MathUtil.toInt(Player.dirX * 20);
						dy = Player.y + MathUtil.toInt(Player.dirY * 20);
						g.setClip(0, 0, Screen.width, Screen.height);
						frame = Screen.spriteWidth(677);

						// Starting at frameCount modulo the image width scrolls the strip one unit
						// per tick: width 10 and frameCount 23 place images at 3, 13, 23 and
						// onward.
						for(int i = GameController.frameCount % frame; i < range; i += frame) {
							DisplayInfo.drawImage(g, 677, dx + x + MathUtil.toInt(Player.dirX * i), dy + y + MathUtil.toInt(Player.dirY * i), 3);
						}

						for(int i = (GameController.frameCount + frame / 2) % frame; i < range; i += frame) {
							DisplayInfo.drawImage(g, 678, dx + x + MathUtil.toInt(Player.dirX * i), dy + y + MathUtil.toInt(Player.dirY * i), 3);
						}

						// Image 678 also caps both ends of the strip.
						DisplayInfo.drawImage(g, 678, dx + x, dy + y, 3);
						DisplayInfo.drawImage(g, 678, dx + x + MathUtil.toInt(Player.dirX * range), dy + y + MathUtil.toInt(Player.dirY * range), 3);
						int beamLen = range;
						int baseY = dy + y;
						int baseX = dx + x;
						Vector.setDirection(Player.dirX, Player.dirY);
						int startX1 = baseX + MathUtil.toInt(0);
						int startY1 = baseY + MathUtil.toInt(0);
						int endX1 = baseX + MathUtil.toInt(Player.dirX * beamLen) + MathUtil.toInt(0);
						int endY1 = baseY + MathUtil.toInt(Player.dirY * beamLen) + MathUtil.toInt(0);
						int startX2 = baseX - MathUtil.toInt(0);
						int startY2 = baseY - MathUtil.toInt(0);
						int endX2 = baseX + MathUtil.toInt(Player.dirX * beamLen) - MathUtil.toInt(0);
						int endY2 = baseY + MathUtil.toInt(Player.dirY * beamLen) - MathUtil.toInt(0);
						int stepX = 1;
						int stepY = 1;
						if (Vector.dirX < 0) {
							stepX = -1;
						}

						if (Vector.dirY < 0) {
							stepY = -1;
						}

						// One line pair per slotColors entry, the i-th shifted i units to each
						// side.
						for(int i = 0; i < GameConstants.slotColors.length; ++i) {
							g.setColor(GameConstants.slotColors[i]);
							if (Math.abs(Player.dirX) > Math.abs(Player.dirY)) {
								DisplayInfo.drawLine(g, startX1, startY1 + i * stepY, endX1, endY1 + i * stepY);
								DisplayInfo.drawLine(g, startX2, startY2 - i * stepY, endX2, endY2 - i * stepY);
							} else {
								DisplayInfo.drawLine(g, startX1 + i * stepX, startY1, endX1 + i * stepX, endY1);
								DisplayInfo.drawLine(g, startX2 - i * stepX, startY2, endX2 - i * stepX, endY2);
							}
						}
					}
				}
			} else {
				// Other phases draw only the body, without the plain flag.
				renderSprite(g, x, y, false);
			}
		} else {
			renderSprite(g, x, y, true);
		}

	}

	private static void renderSprite(Graphics g, int x, int y, boolean plain) {
		int angle = Player.angle + 102942 - 25735;
		// Color 15 is used during a hit or effect stage, or with no colorIndex; beam and shield
		// use the kind's color, otherwise the colorIndex color.
		int color = Player.hitTimer <= 0 && Player.effectStage <= 0 && Player.colorIndex != -1 ? (Player.beamTimer <= 0 && Player.shieldTimer <= 0 ? GameRenderer.colors[Player.colorIndex] : GameRenderer.colors[Player.kind]) : 15;
		g.setColor(color);
		// The square's center is 15 units back along the facing; the -6 offsets below center the
		// 12-unit square on it.
		int px = (Player.screenX() + x << 14) + Player.dirX * -15;
		int py = (Player.screenY() + y << 14) + Player.dirY * -15;
		// States 8 and 9 always fill the square; otherwise the Markers flags choose between a fill
		// and drawMark with pattern 2 in battle or 4 outside it.
		if (GameController.state != 8 && GameController.state != 9) {
			int markX = MathUtil.toInt(px) - 6;
			int markY = MathUtil.toInt(py) - 6;
			if (Markers.isLit() && Markers.isOpen()) {
				g.fillRect(markX, markY, 12, 12);
			} else if (Markers.isLit() && Markers.isBlocked()) {
				if (Battle.active) {
					Markers.drawMark(g, markX, markY, 12, 12, 2);
				} else {
					Markers.drawMark(g, markX, markY, 12, 12, 4);
				}
			} else if (Markers.isNear() && Markers.isOpen()) {
				if (Battle.active) {
					Markers.drawMark(g, markX, markY, 12, 12, 2);
				} else {
					Markers.drawMark(g, markX, markY, 12, 12, 4);
				}
			} else if (Markers.isNear() && Markers.isBlocked()) {
				g.fillRect(markX, markY, 12, 12);
			} else if (Markers.isFar() && Markers.isOpen()) {
				if (Battle.active) {
					Markers.drawMark(g, markX, markY, 12, 12, 2);
				} else {
					Markers.drawMark(g, markX, markY, 12, 12, 4);
				}
			} else if (Markers.isFar() && Markers.isBlocked()) {
				g.fillRect(markX, markY, 12, 12);
			}
		} else {
			g.fillRect(MathUtil.toInt(px) - 6, MathUtil.toInt(py) - 6, 12, 12);
		}

		px = Player.screenX();
		py = Player.screenY();
		// In landscape during battle the angle gets half of 102942 added, wrapping at 102942.
		if (Screen.width > Screen.height && Battle.active) {
			angle = (angle + 51471) % 102942;
		}

		if (plain) {
			Effects.drawEffect(g, 0, SceneRenderer3.sprites, px + x, py + y, angle);
		} else {
			Image image;
			if (Player.beamTimer > 0) {
				Effects.drawEffect(g, 1, SceneRenderer3.icons, px + x, py + y, angle);
			} else if (Player.shieldTimer > 0) {
				Effects.drawEffect(g, 3, SceneRenderer3.effects, px + x, py + y, angle);
			} else if (Player.hitTimer > 0) {
				Effects.drawEffect(g, 2, SceneRenderer3.thumbnails, px + x, py + y, angle);
			} else {
				Effects.drawEffect(g, 0, SceneRenderer3.sprites, px + x, py + y, angle);
			}

			angle = Effects.rotationOffset(angle) + 25735;
			// The unit overlay is drawn only with a kind set and no beam, shield or hit timer.
			if (Player.kind != -1 && Player.beamTimer <= 0 && Player.shieldTimer <= 0 && Player.hitTimer <= 0) {
				if (Screen.width > Screen.height && Battle.active) {
					angle = (angle + 51471) % 102942;
				}

				px = MathUtil.cos(angle);
				py = MathUtil.sin(angle);
				int entityTier = Player.kind;
				int animFrame = 0;
				// While flashing, the overlay cycles 8 frames, one per tick.
				if (Player.flashTimer > 0) {
					animFrame = GameController.frameCount % 8;
				}

				// The overlay sits 18 units out along the rotated (cos, sin) direction.
				int tileX = MathUtil.toInt((Player.screenX() + x << 14) + px * 18);
				int tileY = MathUtil.toInt((Player.screenY() + y << 14) + py * 18);
				int sector = TrackPath.angleToSector(Player.angle);
				// Sectors past 8 reuse the mirrored frames
				boolean mirrored = false;
				// Sector 12, for example, becomes 4 drawn mirrored, so only sectors 0..8 need
				// frames.
				if (sector > 8) {
					mirrored = true;
					sector = 16 - sector;
				}

				// Each kind has 9 sectors of 8 frames, which is 72: kind 2, sector 4, frame 3
				// gives 144 + 32 + 3 = 179.
				image = Frames.unitImages[entityTier * 72 + ((sector << 3) + animFrame)];
				if (Player.effectStage <= 0) {
					if (!mirrored) {
						// The -9 offsets with anchor 20 (TOP|LEFT in MIDP) center an 18-unit frame
						// on the tile point.
						DisplayInfo.drawImage(g, image, tileX - 9, tileY - 9, 20);
					} else {
						DisplayInfo.drawMirrored(g, image, tileX - 9, tileY - 9);
					}
				} else if (Player.effectStage == 1) {
					// Effect stages 1 and 2 draw team frames pulled back 3 and 6 units along the
					// facing.
					SceneRenderer3.drawTeamFrame(g, tileX - MathUtil.toInt(Player.dirX * 3), tileY - MathUtil.toInt(Player.dirY * 3), 331, Player.kind);
				} else if (Player.effectStage == 2) {
					SceneRenderer3.drawTeamFrame(g, tileX - MathUtil.toInt(Player.dirX * 6), tileY - MathUtil.toInt(Player.dirY * 6), 347, Player.kind);
				}
			}
		}

		// While markTimer runs, image 691 marks both side points.
		if (Player.markTimer > 0) {
			DisplayInfo.drawImage(g, 691, getFrontX() + x, getFrontY() + y, 3);
			DisplayInfo.drawImage(g, 691, getBackX() + x, getBackY() + y, 3);
		}

	}

	/**
	 * Draws up to 30 dots every 16 units, starting 40 units ahead along the facing. It stops past
	 * maxLength or when a dot leaves a box one frame wider than the screen. The bound checks run
	 * after each draw, so the first dot outside the box is still drawn.
	 */
	private static void renderPath(Graphics g, int x, int y, int maxLength, boolean animated) {
		int animStep = GameController.frameCount / 2 % 10;
		int distance = 40;
		// Without a kind there is no sheet; this return also keeps -1 from indexing imageIds.
		if (Player.kind == -1) {
			return;
		}

		int imageId = GameRenderer.imageIds[Player.kind];
		int frameSize = Screen.spriteHeight(imageId);
		int frameCount = Screen.spriteWidth(imageId) / frameSize;

		for(int i = 0; i < 30; ++i) {
			int frameOffset = 0;
			if (animated) {
				// Animated dots take frame (i + frameCount - animStep) mod 10, and only values
				// 1..frameCount-1 show a nonzero frame, so a wave moves outward: frameCount 4 and
				// animStep 3 give frames 1, 2, 3, 0 for i = 0..3.
				frameOffset = (i + frameCount - animStep) % 10;
				if (frameOffset > 0 && frameOffset < frameCount) {
					frameOffset *= frameSize;
				} else {
					frameOffset = 0;
				}
			}

			int half = frameSize / 2;
			int drawX = Player.x + x + MathUtil.toInt(Player.dirX * distance) - half;
			int drawY = Player.y + y + MathUtil.toInt(Player.dirY * distance) - half;
			DisplayInfo.setClip(g, drawX, drawY, frameSize, frameSize);
			DisplayInfo.drawImage(g, imageId, drawX - frameOffset, drawY, 20);
			int maxX = Screen.width;
			int maxY = Screen.height;
			// In landscape the two bounds are swapped before the checks.
			if (Screen.width > Screen.height) {
				maxX = Screen.height;
				maxY = Screen.width;
			}

			if (drawX < -frameSize) {
				break;
			}

			if (drawY < -frameSize) {
				break;
			}

			if (drawX > maxX + frameSize) {
				break;
			}

			if (drawY > maxY + frameSize) {
				break;
			}

			distance += 16;
			if (distance > maxLength) {
				break;
			}
		}

		g.setClip(0, 0, Screen.width, Screen.height);
	}

	/**
	 * The front point is 9 units along Vector.setDirection's result and 3 back along the facing.
	 * The back point mirrors it across the facing line with the same 3-unit pullback. All four
	 * helpers overwrite Vector's shared direction.
	 */
	private static int getFrontX() {
		Vector.setDirection(Player.dirX, Player.dirY);
		return Player.screenX() + MathUtil.toInt(Vector.dirX * 9 + Player.dirX * -3);
	}

	private static int getFrontY() {
		Vector.setDirection(Player.dirX, Player.dirY);
		return Player.screenY() + MathUtil.toInt(Vector.dirY * 9 + Player.dirY * -3);
	}

	private static int getBackX() {
		Vector.setDirection(Player.dirX, Player.dirY);
		return Player.screenX() - MathUtil.toInt(Vector.dirX * 9 - Player.dirX * -3);
	}

	private static int getBackY() {
		Vector.setDirection(Player.dirX, Player.dirY);
		return Player.screenY() - MathUtil.toInt(Vector.dirY * 9 - Player.dirY * -3);
	}
}
