import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SceneRenderer3 implements GameConstants, Renderable, GameRenderable {
    static int cameraX;
    static int cameraY;
    static boolean dirty = false;
    static StringBuffer textBuffer = new StringBuffer(32);
    public static final int[] tmpPoint = new int[2];
    static Image[] sprites;
    static Image[] icons;
    static Image[] thumbnails;
    static Image[] effects;
    static int[] cellPositions;
    static int[] scratchRow;
    static int[] cellTypes;
    static int[] rowStart;
    static int[] cellCounts;
    static int[] resetTable;
    static boolean[] rowFlags;
    static int[] entityData;
    private static boolean[] flags2;
    static int[] slotX;
    static int[] slotY;
    private static boolean[] slotActive;
    static int popupOffset;
    static int popupId;
    static int popupVelocity;
    static int popupTimer;
    private static int effectX;
    private static int effectY;
    private static int effectTimer;
    private static int effectType;
    static int[] frameScales;
    private static int[] frameOffsets;
    private static int[] slotIndex;

    static void markDirty() {
        dirty = true;
    }

    static void render(Graphics graphics) {
        int offsetX = lookupPrimaryGlyph();
        int offsetY = lookupSecondaryGlyph();
        if (!SceneRenderer2.loading && GameController.state != 8 && GameController.state != 9) {
            int bufferY = offsetX;
            Graphics bufferGraphics = graphics;
            if (Screen.width > Screen.height) {
                if (DisplayInfo.isLargeDisplay() && DisplayInfo.isPortrait()) {
                    Screen.drawImage(bufferGraphics, SceneRenderer2.buffer, -offsetY, offsetX, 20);
                } else if (DisplayInfo.isMediumDisplay() && DisplayInfo.isPortrait()) {
                    Screen.drawImage(bufferGraphics, SceneRenderer2.buffer, -offsetY, offsetX, 20);
                } else {
                    if (Battle.active) {
                        bufferY = -offsetX;
                    }
                    Screen.drawImage(bufferGraphics, SceneRenderer2.buffer, offsetY, bufferY, 20);
                }
            } else {
                Screen.drawImage(bufferGraphics, SceneRenderer2.buffer, offsetX, offsetY, 20);
            }
            int layerY = offsetY;
            int layerX = offsetX;
            Graphics layerGraphics = graphics;
            ActiveSlots.paint(graphics, offsetX, offsetY);
            Particles.drawLayer(layerGraphics, 0, offsetX, offsetY);
            int unitY = offsetY;
            int unitX = offsetX;
            Graphics unitGraphics = layerGraphics;
            // Units without a valid position are excluded from depth-sorted drawing
            for (int i = 0; i < 150; ++i) {
                if (Angles.active[i] && (Angles.posX[i] == Integer.MIN_VALUE || Angles.posY[i] == Integer.MIN_VALUE)) {
                    Angles.clearFlag(i, 4096);
                }
            }
            drawSlots(unitGraphics, unitX, layerY, false);
            drawUnits(unitGraphics, unitX, layerY, false);
            SceneRenderer2.drawSection(unitGraphics, 6, unitX, layerY);
            SceneRenderer2.drawSection(unitGraphics, 8, unitX, layerY);
            drawSlots(unitGraphics, unitX, layerY, true);
            Graphics markerGraphics = unitGraphics;
            for (int j = 0; j < 150; ++j) {
                if (Angles.active[j]) {
                    final int node = Angles.nodeIds[j];
                    if (Angles.progress[j] <= 0 || TrackPath.isMarker(node) || TrackPath.isCorner(node) || TrackPath.isTerminal(node)) {
                        continue;
                    }
                    final int markerX = layerX + Angles.posX[j];
                    final int markerY = unitY + Angles.posY[j];
                    Graphics arrowGraphics = markerGraphics;
                    arrowGraphics.setClip(0, 0, Screen.fullWidth, Screen.fullHeight);
                    if (Player.selectedUnit == j && Player.chargeTimer > 0) {
                        // Aim arrow pointing away from the player position
                        Vector.normalize(markerX - (Player.x + layerX) << 14, markerY - (Player.y + unitY) << 14);
                        final int shiftX = MathUtil.toInt(Vector.dirX * 6);
                        final int shiftY = MathUtil.toInt(Vector.dirY * 6);
                        final int arrowHeight = Screen.spriteHeight(619);
                        final int arrowWidth = Screen.spriteWidth(619) / 4;
                        final int arrowX = markerX - (arrowWidth >> 1) - shiftX;
                        final int arrowY = markerY - (arrowHeight >> 1) - shiftY;
                        final int frameOffset = arrowWidth * GameState.cycle(4, GameController.frameCount);
                        DisplayInfo.setClip(arrowGraphics, arrowX, arrowY, arrowWidth, arrowHeight);
                        DisplayInfo.drawImage(arrowGraphics, 619, arrowX - frameOffset, arrowY, 20);
                    } else if (Player.chargeTimer != 0 || Player.selectedUnit < 0 || Player.holdTimer <= 0 || Angles.team[j] != Angles.team[Player.selectedUnit] || Angles.groupOf(j) != Angles.groupOf(Player.selectedUnit)) {
                        if (Player.selectedUnit == j && Player.markTimer > 0) {
                            drawPickMarker(arrowGraphics, markerX, markerY, j);
                        } else if (Animator.getIconIndex(Angles.animIds[j]) != -1 && !Angles.hasFlag(j, 8192)) {
                            drawPickMarker(arrowGraphics, markerX, markerY, j);
                        }
                    }
                }
            }
            drawUnits(markerGraphics, unitX, layerY, true);
            Graphics cellGraphics = markerGraphics;
            if (GameController.state == 0) {
                final int clipX = cellGraphics.getClipX();
                final int clipY = cellGraphics.getClipY();
                final int clipWidth = cellGraphics.getClipWidth();
                final int clipHeight = cellGraphics.getClipHeight();
                for (int k = 0; k < TrackPath.stepIndex; ++k) {
                    for (int l = rowStart[k]; l < 28; ++l) {
                        final int cell = k * 28 + l;
                        cellGraphics.setClip(0, 0, Screen.width, Screen.height);
                        if (cellTypes[cell] != -1 && !TrackPath.isTerminal(TrackPath.findNode(0, cellTypes[cell]))) {
                            final int cellX = unitX + MathUtil.toInt(cellPositions[cell << 1]);
                            final int cellY = layerY + MathUtil.toInt(cellPositions[(cell << 1) + 1]);
                            final int cellFrame = cellCounts[cell];
                            final int cellWidth = Screen.spriteWidth(346) / 7;
                            final int cellHeight = Screen.spriteHeight(346);
                            DisplayInfo.clipRect(cellGraphics, cellX - (cellWidth >> 1), cellY - (cellHeight >> 1), cellWidth, cellHeight);
                            DisplayInfo.drawImage(cellGraphics, 346, cellX - (cellWidth >> 1) - cellFrame * cellWidth, cellY - (cellHeight >> 1), 20);
                        }
                    }
                }
                cellGraphics.setClip(clipX, clipY, clipWidth, clipHeight);
            }
            for (int index = 0; index < 150; ++index) {
                final int node;
                if (Angles.active[index] && !TrackPath.isCorner(node = Angles.nodeIds[index]) && !TrackPath.isTerminal(node)) {
                    final int iconX = unitX + Angles.posX[index];
                    final int iconY = layerY + Angles.posY[index];
                    Graphics iconGraphics = cellGraphics;
                    iconGraphics.setClip(0, 0, Screen.fullWidth, Screen.fullHeight);
                    if (Angles.hasFlag(index, 8192)) {
                        final int progress = GameLogic.getProgress(index);
                        drawPopup(iconGraphics, iconX, iconY, Animator.getIconIndex(Angles.animIds[index]), Angles.team[index], progress);
                    }
                }
            }
            cellGraphics.setClip(0, 0, Screen.width, Screen.height);
            Graphics overlayGraphics = cellGraphics;
            GameRenderer.render(cellGraphics, unitX, layerY);
            Projectiles.render(overlayGraphics, unitX, layerY);
            BossRing.render(overlayGraphics, unitX, layerY);
            final int battleX = unitX;
            Graphics battleGraphics = overlayGraphics;
            if (Battle.active) {
                final int battleScreenX = MathUtil.toInt(Battle.posX);
                final int battleScreenY = MathUtil.toInt(Battle.posY);
                BossRenderer.drawBoss(battleGraphics, battleScreenX, battleScreenY, battleX, layerY);
                final int anchorY = battleScreenY;
                final int anchorX = battleScreenX;
                Graphics energyGraphics = battleGraphics;
                final int tileSpan = TileDrawer.tileSpan(29);
                final int tileHeight = TileDrawer.tileHeight(29);
                final int halfBarWidth = tileSpan * 5 / 2;
                final int levelHeight = Screen.spriteHeight(Battle.getLevelSpeed());
                final int barLeft = anchorX - halfBarWidth;
                int barTop = anchorY - levelHeight - tileHeight;
                int tileX = barLeft + ((tileSpan << 2) + tileSpan / 2);
                int energyLeft = Battle.energy / 5;
                // Energy bar of five tiles, each holding four steps, filled right to left
                for (int tile = 0; tile < 5; ++tile) {
                    if (energyLeft >= 4) {
                        TileDrawer.drawTileWithBorder(energyGraphics, 29, tileX + unitX, layerY + barTop, 0);
                        energyLeft -= 4;
                    } else if (energyLeft > 0) {
                        TileDrawer.drawTileWithBorder(energyGraphics, 29, tileX + unitX, layerY + barTop, 4 - energyLeft);
                        energyLeft -= energyLeft;
                    } else {
                        TileDrawer.drawTileWithBorder(energyGraphics, 29, tileX + unitX, layerY + barTop, 4);
                    }
                    tileX -= tileSpan;
                }
                energyGraphics.setClip(0, 0, Screen.width, Screen.height);
                Graphics unitsGraphics = battleGraphics;
                final short unitFrames = (short)"\u0002\u0003\u0001\u0002\u0004\u0001\u0002\u0003".charAt(Battle.levelType);
                final int unitWidth = Screen.spriteWidth(Battle.sizeIndex) / unitFrames;
                final int unitHeight = Screen.spriteHeight(Battle.sizeIndex);
                final int halfWidth = unitWidth / 2;
                final int halfHeight = unitHeight / 2;
                for (int entry = 0; entry < Battle.units.length; entry += 6) {
                    if (Battle.units[entry] != 0) {
                        final int frameOffset = Battle.units[entry + 3] % unitFrames * unitWidth;
                        final int centerX = MathUtil.toInt(Battle.units[entry + 1]) + unitX;
                        final int centerY = MathUtil.toInt(Battle.units[entry + 2]) + layerY;
                        final int left = centerX - halfWidth;
                        final int top = centerY - halfHeight;
                        DisplayInfo.setClip(unitsGraphics, left, top, unitWidth, unitHeight);
                        DisplayInfo.drawImage(unitsGraphics, Battle.sizeIndex, left - frameOffset, top, 20);
                    }
                }
                if ("\u0000\u0001\u0002\u0003\u0004\u0001\u0000\u0004".charAt(Battle.getLevelType()) == '\u0004') {
                    Graphics decoyGraphics = battleGraphics;
                    for (int decoy = 0; decoy < Battle.decoyUsed.length; ++decoy) {
                        if (Battle.decoyUsed[decoy]) {
                            final int decoyX = Battle.decoyX[decoy];
                            final int decoyY = Battle.decoyY[decoy];
                            if (Battle.decoyTimer[decoy] <= 12) {
                                TileDrawer.drawTileWithBorder(decoyGraphics, 35, decoyX + unitX, decoyY + layerY, 2);
                            }
                            else if (Battle.decoyTimer[decoy] <= 24) {
                                TileDrawer.drawTileWithBorder(decoyGraphics, 35, decoyX + unitX, decoyY + layerY, 1);
                            }
                            else {
                                TileDrawer.drawTileWithBorder(decoyGraphics, 35, decoyX + unitX, decoyY + layerY, 0);
                            }
                        }
                    }
                }
            }
            Particles.drawLayer(graphics, 1, battleX, unitY);
            SceneRenderer2.drawSection(graphics, 5, battleX, unitY);
            Banner.render(graphics, battleX, unitY);
            Graphics popupGraphics = graphics;
            if (SceneRenderer3.popupOffset > 0) {
                SceneRenderer3.popupVelocity = Math.max(-409600, SceneRenderer3.popupVelocity - 16384);
                SceneRenderer3.popupOffset += SceneRenderer3.popupVelocity;
                TrackPath.findPosition(SceneRenderer3.popupId, SceneRenderer3.popupOffset, SceneRenderer3.tmpPoint);
                SceneRenderer3.popupTimer = Math.max(SceneRenderer3.popupTimer - 1, 0);
                drawPopup(popupGraphics, SceneRenderer3.tmpPoint[0] + battleX, SceneRenderer3.tmpPoint[1] + unitY, 4, -1, SceneRenderer3.popupTimer);
            }
            if (SceneRenderer3.effectTimer > 0) {
                TrackPath.findPosition(SceneRenderer3.effectY, SceneRenderer3.effectX, SceneRenderer3.tmpPoint);
                drawPopup(popupGraphics, SceneRenderer3.tmpPoint[0] + battleX, SceneRenderer3.tmpPoint[1] + unitY, SceneRenderer3.effectType, -1, SceneRenderer3.effectTimer);
                --SceneRenderer3.effectTimer;
            }
            TextRenderer2.render(graphics);
            Graphics hudGraphics = graphics;
            final int outerClipX = hudGraphics.getClipX();
            final int outerClipY = hudGraphics.getClipY();
            final int outerClipWidth = hudGraphics.getClipWidth();
            final int outerClipHeight = hudGraphics.getClipHeight();
            DisplayInfo.setClip(hudGraphics, 0, 0, Screen.width, Screen.height);
            Graphics volumeGraphics = hudGraphics;
            final int volumeClipX = hudGraphics.getClipX();
            final int volumeClipY = volumeGraphics.getClipY();
            final int volumeClipWidth = volumeGraphics.getClipWidth();
            final int volumeClipHeight = volumeGraphics.getClipHeight();
            DisplayInfo.setClip(volumeGraphics, AudioController.barX, 0, AudioController.barWidth(), AudioController.barHeight());
            final int trackWidth = AudioController.barRight - AudioController.leftWidth();
            DisplayInfo.drawStretched(volumeGraphics, 18, AudioController.leftWidth(), 0, trackWidth, 20, true);
            DisplayInfo.drawFrame(volumeGraphics, 159, AudioController.barX + AudioController.barWidth() / 2, 4, 17);
            DisplayInfo.setClip(volumeGraphics, AudioController.barX + DisplayInfo.imageWidth(483), 4, AudioController.progress, AudioController.barHeight());
            DisplayInfo.drawFrame(volumeGraphics, 128, AudioController.barX + AudioController.barWidth() / 2, 4, 17);
            if (AudioController.done) {
                final Graphics stripeGraphics = volumeGraphics;
                final int phase = GameController.frameCount % 10;
                final int stripeWidth = DisplayInfo.imageWidth(81) / 10;
                final int stripeHeight = DisplayInfo.imageHeight(81);
                final int scroll = phase * stripeWidth;
                int stripeCount = (AudioController.barWidth() - DisplayInfo.imageWidth(483) - DisplayInfo.imageWidth(516)) / stripeWidth + 1;
                int stripeX = AudioController.barX + DisplayInfo.imageWidth(483);
                for (int stripe = 0; stripe < stripeCount; ++stripe) {
                    DisplayInfo.setClip(stripeGraphics, stripeX + stripe * stripeWidth, 4, stripeWidth, stripeHeight);
                    int frameValue;
                    if (stripe % 2 == 0) {
                        frameValue = 81;
                    } else {
                        frameValue = 82;
                    }
                    DisplayInfo.drawFrame(stripeGraphics, frameValue, stripeX - scroll + stripe * stripeWidth, 4, 20);
                }
            }
            DisplayInfo.setClip(volumeGraphics, AudioController.barX, 0, AudioController.barWidth(), AudioController.barHeight());
            DisplayInfo.drawImage(volumeGraphics, 257, AudioController.barX + DisplayInfo.imageWidth(483) + AudioController.labelOffset, 3, 20);
            DisplayInfo.drawImage(volumeGraphics, 690, AudioController.barRight - DisplayInfo.imageWidth(516) + AudioController.iconOffset, 0, 24);
            if (AudioController.progress > 0) {
                DisplayInfo.drawImage(volumeGraphics, 437, AudioController.pos, 4, 17);
            }
            DisplayInfo.drawImage(volumeGraphics, 689, AudioController.barX + DisplayInfo.imageWidth(483) - 11, 0, 20);
            DisplayInfo.drawFrame(volumeGraphics, 483, AudioController.barX, 0, 20);
            DisplayInfo.drawImage(volumeGraphics, 421, AudioController.barRight - DisplayInfo.imageWidth(516) + 8, 0, 24);
            DisplayInfo.drawFrame(volumeGraphics, 516, AudioController.barRight, 0, 24);
            DisplayInfo.setClip(volumeGraphics, volumeClipX, volumeClipY, volumeClipWidth, volumeClipHeight);
            Graphics livesGraphics = hudGraphics;
            final int livesClipX = hudGraphics.getClipX();
            final int livesClipY = livesGraphics.getClipY();
            final int livesClipWidth = livesGraphics.getClipWidth();
            final int livesClipHeight = livesGraphics.getClipHeight();
            DisplayInfo.setClip(livesGraphics, 0, 0, AudioController.leftWidth(), AudioController.barHeight());
            DisplayInfo.drawFrame(livesGraphics, 151, 0, 0, 20);
            int drawX = 0;
            drawX += DisplayInfo.imageWidth(151);
            for (int part = 0; part < 5; ++part) {
                DisplayInfo.drawFrame(livesGraphics, 229, drawX, 0, 20);
                drawX += DisplayInfo.imageWidth(229);
            }
            DisplayInfo.drawFrame(livesGraphics, 420, drawX, 0, 20);
            DisplayInfo.setClip(livesGraphics, livesClipX, livesClipY, livesClipWidth, livesClipHeight);
            final int score = HighScores.bestScore;
            Graphics scoreGraphics = hudGraphics;
            if (score <= 9999999) {
                DisplayInfo.setClip(scoreGraphics, 0, 0, Screen.width, Screen.height);
                AudioController.digits.setLength(0);
                AudioController.digits.append(String.valueOf(score));
                int digitIndex = AudioController.digits.length() - 1;
                for (int position = 6; position >= 0 && digitIndex >= 0; --position, --digitIndex) {
                    final char digitX = "\u0004\u0000\u000f\u0000\u001a\u0000\u0025\u0000\u0030\u0000\u003b\u0000\u0046\u0000".charAt(position << 1);
                    AudioController.digits.charAt(digitIndex);
                    DisplayInfo.setClip(scoreGraphics, digitX, 2, 11, 16);
                    DisplayInfo.drawFrame(scoreGraphics, 498, digitX, AudioController.phases[position], 20);
                    DisplayInfo.drawImage(scoreGraphics, 498, digitX, AudioController.phases[position] + Screen.spriteHeight(498), 20);
                }
            }
            DisplayInfo.setClip(hudGraphics, outerClipX, outerClipY, outerClipWidth, outerClipHeight);
        }
        if (GameController.state == 7) {
            final int glowIndex = Math.max(0, MenuDecor.glowImages.length - 1 - GameController.frameCount / 5);
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            DisplayInfo.drawImage(graphics, MenuDecor.glowImages[glowIndex], DisplayInfo.width, DisplayInfo.height);
        }
        else if (GameController.state == 8) {
            Player.reset();
            Player.x = Screen.centerX;
            Player.y = Screen.centerY;
            GameRenderer.render(graphics, 0, 0);
            DisplayInfo.drawImage(graphics, MenuDecor.glowImages[Math.min(GameController.frameCount / 5, MenuDecor.glowImages.length - 1)], DisplayInfo.width, DisplayInfo.height);
        }
        else if (GameController.state == 9) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Screen.fullWidth, Screen.fullHeight);
            Player.reset();
            Player.x = Screen.centerX;
            Player.y = Screen.centerY;
            if (GameController.frameCount % 5 == 0) {
                SpriteSpawner.scatterSprites(3, Screen.centerX, Screen.centerY, 28, 4, 2, 8);
            }
            Particles.drawLayer(graphics, 1, 0, 0);
            TextRenderer2.render(graphics);
            GameRenderer.render(graphics, 0, 0);
        }
    }


    static void setEffect(final int effectX, final int effectY, final int effectType) {
        SceneRenderer3.effectX = effectX;
        SceneRenderer3.effectY = effectY;
        SceneRenderer3.effectTimer = SceneRenderer3.frameScales.length - 1;
        SceneRenderer3.effectType = effectType;
    }

    static void updateOffset(final int unit) {
        cameraY = (cameraX = 0);
        if (Angles.distance[unit] > 0) {
            cameraX = MathUtil.multiply(MathUtil.divide(Angles.deltaX[unit], Angles.distance[unit]), 294912);
            cameraY = MathUtil.multiply(MathUtil.divide(Angles.deltaY[unit], Angles.distance[unit]), 294912);
            cameraX = MathUtil.toInt(cameraX);
            cameraY = MathUtil.toInt(cameraY);
        }
    }

    // Draws the units on one side of the track in depth order
    private static void drawUnits(final Graphics graphics, final int originX, final int originY, final boolean front) {
        for (int i = 0; i < 150; ++i) {
            if (Angles.active[i]) {
                final boolean matchesSide = matchesSide(front, TrackPath.getNodeType(Angles.nodeIds[i]));
                if (Angles.progress[i] > 0 && matchesSide) {
                    Angles.setFlag(i, 4096);
                }
                else {
                    Angles.clearFlag(i, 4096);
                }
            }
        }
        for (int unit = Angles.nextByDepth(0); unit != -1; unit = Angles.nextByDepth(Angles.posY[unit])) {
            final int icon = Animator.getIconIndex(Angles.animIds[unit]);
            final int x = originX + Angles.posX[unit];
            final int y = originY + Angles.posY[unit];
            final int lane = (Angles.hasFlag(unit, 512) ? 0 : 1);
            final boolean inside = Angles.progress[unit] >= 32768 && Angles.progress[unit] <= TrackPath.getSegmentEnd(lane) - 32768;
            final boolean deepInside = Angles.progress[unit] >= 65536 && Angles.progress[unit] <= TrackPath.getSegmentEnd(lane) - 65536;
            if (!inside) {
                drawTeamFrame(graphics, x, y, 347, Angles.team[unit]);
            }
            else if (!deepInside) {
                drawTeamFrame(graphics, x, y, 331, Angles.team[unit]);
            }
            else if (Player.chargeTimer == 0 && Player.selectedUnit >= 0 && Player.holdTimer > 0 && Angles.team[unit] == Angles.team[Player.selectedUnit] && Angles.groupOf(unit) == Angles.groupOf(Player.selectedUnit)) {
                final int team = Angles.team[unit];
                final int glowSize = Screen.spriteHeight(GameConstants.pickCodes[team]);
                final int glowOffset = glowSize * GameState.cycle(Screen.spriteWidth(GameConstants.pickCodes[team]) / glowSize, GameController.frameCount / 3);
                final int glowX = x - (glowSize >> 1);
                final int glowY = y - (glowSize >> 1);
                DisplayInfo.setClip(graphics, glowX, glowY, glowSize, glowSize);
                DisplayInfo.drawImage(graphics, GameConstants.pickCodes[team], glowX - glowOffset, glowY, 20);
                if (icon != -1) {
                    drawUnitIcon(graphics, x, y, unit, icon);
                }
            }
            else if (Player.hasEffect(2)) {
                if (GameController.frameCount % 4 == 0) {
                    Angles.disguise[unit] = ByteIo.randomInt(Frames.skinCount);
                }
                drawUnitSprite(graphics, x, y, Angles.disguise[unit], Angles.angle[unit], Angles.frame[unit]);
                if (icon != -1) {
                    drawUnitIcon(graphics, x, y, unit, icon);
                }
            }
            else {
                drawUnitSprite(graphics, x, y, Angles.team[unit], Angles.angle[unit], Angles.frame[unit]);
                if (icon != -1) {
                    drawUnitIcon(graphics, x, y, unit, icon);
                }
            }
            Angles.clearFlag(unit, 4096);
        }
    }

    private static boolean matchesSide(final boolean front, final int nodeType) {
        return (front && nodeType == 0) || (!front && nodeType > 0 && nodeType < 5);
    }

    private static void drawUnitIcon(final Graphics graphics, final int x, final int y, final int unit, final int icon) {
        final boolean slotted = Angles.hasFlag(unit, 8192) && SceneRenderer3.slotIndex[GameLogic.getProgress(unit)] >= 0;
        boolean skip = false;
        if (Angles.hasFlag(unit, 16384) || slotted) {
            for (int i = 0; i < Animator.ownerIds.length; ++i) {
                if (Animator.ownerIds[i] == unit) {
                    skip = GameLogic.isHiddenStep(Animator.steps[i], 250);
                    break;
                }
            }
            if (!skip) {
                TileDrawer.drawTile(graphics, GameConstants.levelIds[icon], x, y);
            }
        }
    }

    private static void drawUnitSprite(final Graphics g, final int x, final int y, final int skin, final int angle, final int frame) {
        final int sector = TrackPath.angleToSector(angle);
        final boolean mirrored = sector > 8;
        final int column = mirrored ? (16 - sector) : sector;
        final Image image = Frames.unitImages[skin * 72 + (column * 8 + frame)];
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int halfWidth = width >> 1;
        final int halfHeight = height >> 1;
        final int left = x - halfWidth;
        final int top = y - (halfHeight - 2);
        if (mirrored) {
            DisplayInfo.setClip(g, left, top, width, height);
            DisplayInfo.drawMirrored(g, image, left, top);
        }
        else {
            DisplayInfo.setClip(g, left, top, width, height);
            DisplayInfo.drawImage(g, image, left, top, 20);
        }
    }

    private static void drawPickMarker(final Graphics graphics, final int x, final int y, final int unit) {
        final int size = Screen.spriteHeight(432);
        final int top = y - (size >> 1);
        final int left = x - (size >> 1);
        DisplayInfo.setClip(graphics, left, top, size, size);
        DisplayInfo.drawImage(graphics, GameConstants.pickCodesAlt[Angles.team[unit]], left - size, top, 20);
    }

    private static void drawPopup(final Graphics graphics, final int x, final int y, final int icon, final int team, final int step) {
        if (step < SceneRenderer3.frameScales.length) {
            final int size = Screen.spriteHeight(432);
            final int scaleOffset = SceneRenderer3.frameScales[step] * size;
            if (team != -1) {
                DisplayInfo.drawFrameRegion(graphics, GameConstants.pickCodesAlt[team], x, y, size, size, scaleOffset);
            }
            if (step < SceneRenderer3.frameOffsets.length) {
                final int iconSize = Screen.spriteHeight(GameConstants.itemIds[icon]);
                final int top = y - (iconSize >> 1);
                final int left = x - (iconSize >> 1);
                final int offset = Math.abs(SceneRenderer3.frameOffsets[step] * iconSize);
                graphics.setClip(left, top, iconSize, iconSize);
                if (SceneRenderer3.frameOffsets[step] != -5 && SceneRenderer3.frameOffsets[step] == -9) {
                    TileDrawer.drawTileFrame(graphics, GameConstants.levelIds[icon], x, y, 0);
                }
                else {
                    DisplayInfo.drawFrameRegion(graphics, GameConstants.itemIds[icon], x, y, iconSize, iconSize, offset);
                }
            }
        }
    }

    public static void applyPending() {
        if (Config.isStep(1)) {
            SpriteRequests.add(576);
            Config.advance();
        }
    }

    public static void release() {
        SpriteLoader.free();
    }

    public static void flushIfReady() {
        if (Config.isStep(1)) {
            Config.advance();
        }
    }

    static void loadImages() {
        if (Config.isStep(2)) {
            Effects.init();
            Screen.spriteWidth(485);
            SceneRenderer3.sprites = Effects.loadSet(0, false);
        }
        if (Config.isStep(3)) {
            SceneRenderer3.icons = Effects.loadSet(1, true);
        }
        if (Config.isStep(4)) {
            SceneRenderer3.thumbnails = Effects.loadSet(2, true);
        }
        if (Config.isStep(5)) {
            SceneRenderer3.effects = Effects.loadSet(3, true);
            Config.advance();
        }
    }

    private static void drawSlots(final Graphics graphics, final int originX, final int originY, final boolean front) {
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipWidth = graphics.getClipWidth();
        final int clipHeight = graphics.getClipHeight();
        if (ActiveSlots.isAnyActive()) {
            for (int i = 0; i < TrackPath.stepIndex; ++i) {
                for (int j = 0; j < 16; ++j) {
                    final int slot = (i << 4) + j;
                    final int node = SceneRenderer3.entityData[slot * 6 + 4];
                    if (matchesSide(front, TrackPath.getNodeType(node)) && SceneRenderer3.entityData[slot * 6 + 5] > 0 && !GameLogic.hasFlag(64, slot)) {
                        final int slotScreenX = SceneRenderer3.entityData[slot * 6] + originX;
                        final int slotScreenY = SceneRenderer3.entityData[slot * 6 + 1] + originY;
                        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                        if (!TrackPath.isTerminal(node)) {
                            if (ActiveSlots.slotActive[0] && !ActiveSlots.slotActive[1]) {
                                if (slot < 16) {
                                    final int frame = 4 - SceneRenderer3.entityData[slot * 6 + 3];
                                    final int size = Screen.spriteHeight(206);
                                    DisplayInfo.clipRect(graphics, slotScreenX - (size >> 1), slotScreenY - (size >> 1), size, size);
                                    DisplayInfo.drawImage(graphics, 206, slotScreenX - (size >> 1) - frame * size, slotScreenY - (size >> 1), 20);
                                }
                            }
                            else if (ActiveSlots.slotActive[0] || !ActiveSlots.slotActive[1] || slot > 15) {
                                final int frame = 4 - SceneRenderer3.entityData[slot * 6 + 3];
                                final int size = Screen.spriteHeight(206);
                                graphics.clipRect(slotScreenX - (size >> 1), slotScreenY - (size >> 1), size, size);
                                Screen.drawSprite(graphics, 206, slotScreenX - (size >> 1) - frame * size, slotScreenY - (size >> 1), 20);
                            }
                        }
                    }
                }
            }
        }
        DisplayInfo.setClip(graphics, clipX, clipY, clipWidth, clipHeight);
    }

    static void drawTeamFrame(final Graphics graphics, final int x, final int y, final int frameId, final int team) {
        final int size = Screen.spriteHeight(frameId);
        final int frameOffset = size * GameRenderer.drawOrder[team];
        final int left = x - (size >> 1);
        final int top = y - (size >> 1);
        DisplayInfo.setClip(graphics, left, top, size, size);
        DisplayInfo.drawImage(graphics, frameId, left - frameOffset, top, 20);
    }

    static int lookupPrimaryGlyph() {
        final short code = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(GameController.pageIndex);
        if (DisplayInfo.isSmallDisplay() && DisplayInfo.isPortrait()) {
            return 0;
        }
        if (DisplayInfo.isSmallDisplay() && DisplayInfo.isLandscape()) {
            return 0;
        }
        if (DisplayInfo.isMediumDisplay() && DisplayInfo.isPortrait()) {
            return 0;
        }
        if (DisplayInfo.isMediumDisplay() && DisplayInfo.isLandscape()) {
            for (int i = 0; i < "".length(); ++i) {
                if ("".charAt(i) == code) {
                    return (short)"".charAt(i);
                }
            }
        }
        else {
            if (DisplayInfo.isLargeDisplay() && DisplayInfo.isPortrait()) {
                return 0;
            }
            if (DisplayInfo.isLargeDisplay() && DisplayInfo.isLandscape()) {
                for (int j = 0; j < "".length(); ++j) {
                    if ("".charAt(j) == code) {
                        return (short)"".charAt(j);
                    }
                }
            }
        }
        return 0;
    }

    static int lookupSecondaryGlyph() {
        final short code = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(GameController.pageIndex);
        if (DisplayInfo.isSmallDisplay() && DisplayInfo.isPortrait()) {
            for (int i = 0; i < "".length(); ++i) {
                if ("".charAt(i) == code) {
                    return (short)"".charAt(i);
                }
            }
            return 0;
        }
        else if (DisplayInfo.isSmallDisplay() && DisplayInfo.isLandscape()) {
            return 0;
        }
        if (DisplayInfo.isMediumDisplay() && DisplayInfo.isPortrait()) {
            return 0;
        }
        if (DisplayInfo.isMediumDisplay() && DisplayInfo.isLandscape()) {
            return 0;
        }
        if (DisplayInfo.isLargeDisplay() && DisplayInfo.isPortrait()) {
            for (int j = 0; j < "".length(); ++j) {
                if ("".charAt(j) == code) {
                    return (short)"".charAt(j);
                }
            }
        }
        return 0;
    }

    static {
        SceneRenderer3.cellPositions = new int[112];
        SceneRenderer3.scratchRow = new int[2];
        SceneRenderer3.cellTypes = new int[56];
        SceneRenderer3.rowStart = new int[2];
        SceneRenderer3.cellCounts = new int[56];
        SceneRenderer3.resetTable = new int[2];
        SceneRenderer3.rowFlags = new boolean[2];
        SceneRenderer3.entityData = new int[192];
        SceneRenderer3.flags2 = new boolean[2];
        SceneRenderer3.slotX = new int[32];
        SceneRenderer3.slotY = new int[32];
        SceneRenderer3.slotActive = new boolean[32];
        SceneRenderer3.frameScales = new int[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1 };
        SceneRenderer3.frameOffsets = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, -9 };
        SceneRenderer3.slotIndex = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, 0 };
    }

    static void resetState() {
        ByteIo.fillInts(SceneRenderer3.cellPositions, 0);
        ByteIo.fillInts(SceneRenderer3.scratchRow, 0);
        ByteIo.fillInts(SceneRenderer3.cellTypes, 0);
        ByteIo.fillInts(SceneRenderer3.rowStart, 0);
        ByteIo.fillInts(SceneRenderer3.cellCounts, 0);
        ByteIo.fillInts(SceneRenderer3.resetTable, 0);
        ByteIo.clearBooleans(SceneRenderer3.rowFlags);
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 16; ++j) {
                ByteIo.fillInts(SceneRenderer3.entityData, 0);
            }
        }
        ByteIo.clearBooleans(SceneRenderer3.flags2);
        ByteIo.fillInts(SceneRenderer3.slotX, 0);
        ByteIo.fillInts(SceneRenderer3.slotY, 0);
        ByteIo.clearBooleans(SceneRenderer3.slotActive);
        SceneRenderer3.popupOffset = 0;
        SceneRenderer3.popupId = 0;
        SceneRenderer3.popupVelocity = 0;
        SceneRenderer3.popupTimer = 0;
        SceneRenderer3.effectX = 0;
        SceneRenderer3.effectY = 0;
        SceneRenderer3.effectTimer = 0;
        SceneRenderer3.effectType = 0;
    }
}
