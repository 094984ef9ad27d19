import javax.microedition.lcdui.Graphics;

public final class SceneRenderer implements GameConstants, Renderable, GameRenderable {
    static void drawByState(Graphics graphics) {
        if (GameState.redrawMode == 1) {
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            graphics.setColor(0);
            DisplayInfo.fillRect(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            GameState.redrawMode = -1;
        } else if (GameState.redrawMode == 7) {
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            graphics.setColor(0);
            DisplayInfo.fillRect(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        } else if (GameState.redrawMode == 3) {
            SceneRenderer3.render(graphics);
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            DisplayInfo.drawOverlay(graphics, MenuDecor.glowImages[1], DisplayInfo.width, DisplayInfo.height);
            GameState.redrawMode = -1;
        } else if (GameState.redrawMode == 6) {
            // mode 6 leaves the screen untouched
        } else {
            if (GameState.redrawMode == 0) {
                DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                drawDialogFrame(graphics);
                DisplayInfo.drawOverlay(graphics, MenuDecor.glowImages[1], DisplayInfo.width, DisplayInfo.height);
                GameState.redrawMode = -1;
            } else if (GameState.redrawMode == 5) {
                DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                drawListPanel(graphics);
                DisplayInfo.drawOverlay(graphics, MenuDecor.glowImages[1], DisplayInfo.width, DisplayInfo.height);
                GameState.redrawMode = -1;
            } else if (GameState.redrawMode == 2) {
                DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                graphics.setColor(0);
                DisplayInfo.fillRect(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                drawDialogFrame(graphics);
                GameState.redrawMode = -1;
            } else if (GameState.redrawMode == 4) {
                DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                drawListPanel(graphics);
                GameState.redrawMode = -1;
            } else if (GameState.redrawMode == 8) {
                SceneRenderer3.render(graphics);
                DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
                GameState.redrawMode = -1;
            }
        }
    }

    static boolean drawScreen(Graphics graphics) {
        int screenType;
        if ((screenType = GameState.kindOf(GameState.currentScreen)) == 0) {
            LoadingScreen.drawScroller(graphics, 100, true, -1);
            return false;
        } else if (screenType == 7) {
            drawDialogFrame(graphics);
            Graphics screenGraphics = graphics;
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            Graphics slotGraphics = screenGraphics;
            DisplayInfo.setClip(screenGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            int y = ((DisplayInfo.height - GameScreen.totalWidth) / 2) + (DisplayInfo.imageHeight(118) / 2);
            int menu = GameState.moreGamesEnabled ? 5 : 3;
            int slotCount = GameState.countFor(menu);

            for (int slot = 0; slot < slotCount; slot++) {
                int labelWidth = FontMetrics.textWidth(TextTable.texts[GameState.slotTextId(menu, slot)], 18);
                int innerWidth;
                if ((innerWidth = FontMetrics.textWidth(TextTable.texts[GameState.slotTextId(menu, slot)], 18) - 5) % 2 != 0) {
                    innerWidth++;
                }
                if (labelWidth % 2 != 0) {
                    labelWidth++;
                }
                DisplayInfo.drawStretched(slotGraphics, 118, DisplayInfo.centerX, y, labelWidth, 3, true);
                DisplayInfo.drawImage(slotGraphics, 21, DisplayInfo.centerX - labelWidth / 2, y, 10);
                DisplayInfo.drawImage(slotGraphics, 53, DisplayInfo.centerX + labelWidth / 2, y, 6);
                if (DisplayInfo.isUpright()) {
                    if (GameState.selectedSlot[GameState.currentScreen] == slot) {
                        if (GameScreen.stateCode == 0) {
                            DisplayInfo.drawStretched(slotGraphics, 307, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 395, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 396, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 1) {
                            DisplayInfo.drawStretched(slotGraphics, 305, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 393, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 394, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 2) {
                            DisplayInfo.drawStretched(slotGraphics, 304, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 391, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 392, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 3) {
                            DisplayInfo.drawStretched(slotGraphics, 303, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 389, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 390, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        }
                        GameScreen.stateCode = GameState.cycle(4, GameState.frameCount / 3);
                    }
                } else if (DisplayInfo.isRotatedLeft()) {
                    if (GameState.selectedSlot[GameState.currentScreen] == slot) {
                        if (GameScreen.stateCode == 0) {
                            DisplayInfo.drawStretched(slotGraphics, 307, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 395, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 396, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 1) {
                            DisplayInfo.drawStretched(slotGraphics, 305, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 393, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 394, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 2) {
                            DisplayInfo.drawStretched(slotGraphics, 304, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 391, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 392, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        } else if (GameScreen.stateCode == 3) {
                            DisplayInfo.drawStretched(slotGraphics, 303, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                            DisplayInfo.drawImage(slotGraphics, 389, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                            DisplayInfo.drawImage(slotGraphics, 390, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                        }
                        GameScreen.stateCode = GameState.cycle(4, GameState.frameCount / 3);
                    }
                } else if (GameState.selectedSlot[GameState.currentScreen] == slot) {
                    if (GameScreen.stateCode == 0) {
                        DisplayInfo.drawStretched(slotGraphics, 307, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                        DisplayInfo.drawImage(slotGraphics, 395, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                        DisplayInfo.drawImage(slotGraphics, 396, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                    } else if (GameScreen.stateCode == 1) {
                        DisplayInfo.drawStretched(slotGraphics, 305, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                        DisplayInfo.drawImage(slotGraphics, 393, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                        DisplayInfo.drawImage(slotGraphics, 394, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                    } else if (GameScreen.stateCode == 2) {
                        DisplayInfo.drawStretched(slotGraphics, 304, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                        DisplayInfo.drawImage(slotGraphics, 391, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                        DisplayInfo.drawImage(slotGraphics, 392, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                    } else if (GameScreen.stateCode == 3) {
                        DisplayInfo.drawStretched(slotGraphics, 303, DisplayInfo.centerX, y + 2, innerWidth, 3, true);
                        DisplayInfo.drawImage(slotGraphics, 389, DisplayInfo.centerX - innerWidth / 2, y + 2, 10);
                        DisplayInfo.drawImage(slotGraphics, 390, DisplayInfo.centerX + innerWidth / 2, y + 2, 6);
                    }
                    GameScreen.stateCode = GameState.cycle(4, GameState.frameCount / 3);
                }
                int iconId = GameState.slotTextId(menu, slot);
                int iconX = DisplayInfo.width / 2;
                int iconY = y - FontMetrics.lineHeight(18) / 2;
                GameState.slotState(menu, slot);
                IconRenderer.drawItem(slotGraphics, iconId, iconX, iconY, 18);
                y += DisplayInfo.imageHeight(118) + GameScreen.spacing;
            }

            DisplayInfo.setClip(slotGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            if (DisplayInfo.isPortrait()) {
                DisplayInfo.drawImage(screenGraphics, 602, DisplayInfo.centerX, DisplayInfo.height, 33);
                int cx = DisplayInfo.centerX + 2;
                int ty = DisplayInfo.height - 50;
                int sx = DisplayInfo.mapX(cx, ty);
                int sy = DisplayInfo.mapY(cx, ty);
                int frame = GameState.frameCount;
                int ctrY = sy;
                int ctrX = sx;
                Graphics glyphGraphics = screenGraphics;
                short glyph = (short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(40);
                int span = TileDrawer.tileSpan(40);
                int tileH = TileDrawer.tileHeight(40);
                int offset = TileDrawer.frameIndex(40, frame) * span;
                int left = ctrX - span / 2;
                int top = ctrY - tileH / 2;
                // the animation strip is clipped to one frame, rotated with the display
                if (DisplayInfo.isUpright()) {
                    glyphGraphics.setClip(left, top, span, tileH);
                    Screen.drawSprite(glyphGraphics, glyph, left - offset, top, 20);
                } else if (DisplayInfo.isRotatedLeft()) {
                    glyphGraphics.setClip(ctrX - tileH / 2, ctrY - span / 2, tileH, span);
                    DisplayInfo.drawRotatedSprite(glyphGraphics, glyph, ctrX - tileH / 2, ctrY + span / 2 + offset);
                } else if (DisplayInfo.isRotatedRight()) {
                    glyphGraphics.setClip(ctrX - tileH / 2, ctrY - span / 2, tileH, span);
                    DisplayInfo.drawRotatedSprite(glyphGraphics, glyph, ctrX + tileH / 2, ctrY - span / 2 - offset);
                }
                DisplayInfo.setClip(screenGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            }
            drawBottomButton(graphics);
            return true;
        } else if (screenType == 9) {
            drawListPanel(graphics);
            Graphics panelGraphics = graphics;
            DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
            Graphics gridGraphics = panelGraphics;
            int clipX = panelGraphics.getClipX();
            int clipY = gridGraphics.getClipY();
            int clipWidth = gridGraphics.getClipWidth();
            int clipHeight = gridGraphics.getClipHeight();
            DisplayInfo.setClip(gridGraphics, PagedGrid.left, PagedGrid.top, PagedGrid.width, PagedGrid.height);
            Graphics cellGraphics = gridGraphics;
            int cellX = PagedGrid.firstX;
            int cellY = PagedGrid.firstY;
            int col = PagedGrid.scrollLeftSteps;

            for (; col < Math.min(PagedGrid.rows + PagedGrid.scrollLeftSteps, PagedGrid.totalCols); col++) {
                int row = PagedGrid.scrollUpSteps;

                for (; row < Math.min(PagedGrid.cols + PagedGrid.scrollUpSteps, PagedGrid.totalRows); row++) {
                    if (GameState.currentScreen == 8 || GameState.currentScreen == 9 || GameState.currentScreen == 10) {
                        if (col == PagedGrid.pageX && row == PagedGrid.pageY) {
                            if (GameScreen.stateCode == 0) {
                                drawIconButton(cellGraphics, cellX, cellY, PagedGrid.cellWidth, 514, 43, 469);
                            } else if (GameScreen.stateCode == 1) {
                                drawIconButton(cellGraphics, cellX, cellY, PagedGrid.cellWidth, 513, 41, 465);
                            } else if (GameScreen.stateCode == 2) {
                                drawIconButton(cellGraphics, cellX, cellY, PagedGrid.cellWidth, 511, 39, 464);
                            } else if (GameScreen.stateCode == 3) {
                                drawIconButton(cellGraphics, cellX, cellY, PagedGrid.cellWidth, 508, 37, 463);
                            }
                            GameScreen.stateCode = GameState.cycle(4, GameState.frameCount / 5);
                        } else {
                            drawIconButton(cellGraphics, cellX, cellY, PagedGrid.cellWidth, 349, 325, 423);
                        }
                        TextTable.drawNumber(cellGraphics, col * PagedGrid.totalRows + (row + 1), cellX, cellY - FontMetrics.lineHeight(24) / 2 - 3, 24, false);
                        if (col >= GameController.maxIndex / 10) {
                            DisplayInfo.drawImage(cellGraphics, 152, cellX, cellY, 3);
                        }
                    }
                    cellX += PagedGrid.cellWidth + 25;
                }
                cellX = PagedGrid.firstX;
                cellY += PagedGrid.cellHeight + 20;
            }

            Graphics arrowGraphics = gridGraphics;
            int anchor = PagedGrid.anchorX;
            if (PagedGrid.canScrollLeft) {
                DisplayInfo.drawImage(arrowGraphics, 327, PagedGrid.centerX, (PagedGrid.centerY - PagedGrid.height / 2) + anchor, 17);
            }
            if (PagedGrid.canScrollRight) {
                DisplayInfo.drawImage(arrowGraphics, 154, PagedGrid.centerX, (PagedGrid.centerY + PagedGrid.height / 2) - anchor, 33);
            }
            if (PagedGrid.canScrollUp) {
                DisplayInfo.drawImage(arrowGraphics, 386, (PagedGrid.centerX - PagedGrid.width / 2) + anchor, PagedGrid.centerY, 6);
            }
            if (PagedGrid.canScrollDown) {
                DisplayInfo.drawImage(arrowGraphics, 387, (PagedGrid.centerX + PagedGrid.width / 2) - anchor, PagedGrid.centerY, 10);
            }
            // arrows bounce between offsets 0 and 4, stepping every other frame
            if (PagedGrid.counter % 2 == 0 && ((PagedGrid.anchorX += PagedGrid.anchorY) >= 4 || PagedGrid.anchorX <= 0)) {
                PagedGrid.anchorY = -PagedGrid.anchorY;
            }
            PagedGrid.counter = PagedGrid.counter + 1;
            DisplayInfo.setClip(gridGraphics, clipX, clipY, clipWidth, clipHeight);
            int cellIndex = GameScreen.cellForIndex(PagedGrid.index);
            DisplayInfo.imageHeight(628);
            TextTable.drawText(panelGraphics, GameController.getSymbolChar(cellIndex), DisplayInfo.centerX, DisplayInfo.height - (DisplayInfo.height - GameScreen.layoutY) / 2 + 17, 0, 2);
            return true;
        } else if (screenType == 4) {
            graphics.setClip(0, 0, Screen.width, Screen.height);
            ItemPanelPainter.paintPanel(graphics, GameState.currentScreen);
            return true;
        } else {
            return false;
        }
    }

    static void drawLabels(Graphics graphics) {
        if (SceneRenderer3.dirty && !Config.hideLabels) {
            graphics.setClip(GameScreen.clipX, GameScreen.clipY, GameScreen.clipWidth, GameScreen.clipHeight);
            for (int label = 0; label < 2; label++) {
                int index;
                if ((index = ButtonBar.buttons[label]) != -1) {
                    char ch = "\u02b8\u02b8\u02b8\u02b8".charAt(index);
                    int y = DisplayInfo.height - Screen.spriteHeight(ch) / 2;
                    int x = 0;
                    if ((DisplayInfo.orientation & 1) != 0 && "\u0001\u0001\u0001\u0001".charAt(index) == '\0' || (DisplayInfo.orientation & 2) != 0 && "\u0001\u0001\u0001\u0001".charAt(index) == '\0' || (DisplayInfo.orientation & 4) != 0 && "\0\0\0\0".charAt(index) == '\0') {
                        if ((DisplayInfo.orientation & 1) != 0) {
                            x = Screen.spriteWidth(ch) / 2;
                        } else if ((DisplayInfo.orientation & 2) != 0) {
                            x = Screen.spriteWidth(ch) / 2;
                            y = Screen.spriteHeight(ch) / 2;
                        } else if ((DisplayInfo.orientation & 4) != 0) {
                            x = DisplayInfo.width - Screen.spriteWidth(ch) / 2;
                        }
                    } else if ((DisplayInfo.orientation & 1) != 0 && "\u0001\u0001\u0001\u0001".charAt(index) == '\u0001' || (DisplayInfo.orientation & 2) != 0 && "\u0001\u0001\u0001\u0001".charAt(index) == '\u0001' || (DisplayInfo.orientation & 4) != 0 && "\0\0\0\0".charAt(index) == '\u0001') {
                        if ((DisplayInfo.orientation & 1) != 0) {
                            x = DisplayInfo.width - Screen.spriteWidth(ch) / 2;
                        } else if ((DisplayInfo.orientation & 2) != 0) {
                            x = Screen.spriteWidth(ch) / 2;
                        } else if ((DisplayInfo.orientation & 4) != 0) {
                            x = DisplayInfo.width - Screen.spriteWidth(ch) / 2;
                            Screen.spriteHeight(ch);
                            y = DisplayInfo.height - Screen.spriteWidth(ch) / 2;
                        }
                    }
                    if (ButtonBar.labelsVisible) {
                        DisplayInfo.drawImage(graphics, "\u02b8\u02b8\u02b8\u02b8".charAt(index), x, y, 3);
                    }
                }
            }
        }
    }

    private static void drawDialogFrame(Graphics graphics) {
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        graphics.setColor(0);
        DisplayInfo.fillRect(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        int panelY = DisplayInfo.height;
        if (!DisplayInfo.isPortrait()) {
            panelY += 25;
        }
        DisplayInfo.drawStretched(graphics, 383, 0, panelY, DisplayInfo.width, 36, true);
        if (DisplayInfo.isPortrait()) {
            DisplayInfo.drawStretched(graphics, 512, 0, 0, DisplayInfo.width, 20, true);
        } else {
            DisplayInfo.drawStretched(graphics, 512, 0, -55, DisplayInfo.width, 20, true);
        }
        if (DisplayInfo.isPortrait()) {
            DisplayInfo.drawImage(graphics, 609, -13, panelY - DisplayInfo.imageHeight(383), 36);
            DisplayInfo.drawImage(graphics, 525, DisplayInfo.width + 34, panelY - DisplayInfo.imageHeight(383), 40);
        } else {
            DisplayInfo.drawImage(graphics, 609, 0, panelY - DisplayInfo.imageHeight(383), 36);
            DisplayInfo.drawImage(graphics, 525, DisplayInfo.width, panelY - DisplayInfo.imageHeight(383), 40);
        }
        if (DisplayInfo.isPortrait()) {
            DisplayInfo.drawImage(graphics, 50, "\u0000\u0000\u0000\u0000".charAt(0), "\u0000\u0000\u0000\u0000".charAt(1), 20);
            DisplayInfo.drawImage(graphics, 51, "\u0000\u0000\u0000\u0000".charAt(2), "\u0000\u0000\u0000\u0000".charAt(3), 20);
        } else {
            DisplayInfo.drawImage(graphics, 50, "\u0000\u0000\u0000\u0000".charAt(0), "\u0000\u0000\u0000\u0000".charAt(1), 20);
            DisplayInfo.drawImage(graphics, 51, "\u0000\u0000\u0000\u0000".charAt(2), "\u0000\u0000\u0000\u0000".charAt(3), 20);
        }
        Graphics frameGraphics = graphics;
        int left = (DisplayInfo.width - GameScreen.viewWidth) / 2;
        int top = (DisplayInfo.height - GameScreen.viewHeight) / 2;
        DisplayInfo.fillPanel(frameGraphics, left + 15, (top + 10) - 1, GameScreen.viewWidth - 25, (GameScreen.viewHeight - 25) + 2);
        DisplayInfo.drawPanelBorder(frameGraphics, left, top, GameScreen.viewWidth, GameScreen.viewHeight);
        DisplayInfo.drawStretched(frameGraphics, 430, left, top, GameScreen.viewHeight, 20, false);
        DisplayInfo.setClip(frameGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawImage(frameGraphics, 230, left, top, 20);
        int midX = left + DisplayInfo.imageWidth(230);
        DisplayInfo.setClip(frameGraphics, midX, top, (GameScreen.viewWidth - DisplayInfo.imageWidth(230)) - DisplayInfo.imageWidth(231) + 1, DisplayInfo.imageHeight(627));
        DisplayInfo.drawStretched(frameGraphics, 627, midX, top, (GameScreen.viewWidth - DisplayInfo.imageWidth(230)) - DisplayInfo.imageWidth(231) + 1, 20, true);
        DisplayInfo.setClip(frameGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawImage(frameGraphics, 231, midX + ((GameScreen.viewWidth - DisplayInfo.imageWidth(230)) - DisplayInfo.imageWidth(231)), top, 20);
        int left2 = (DisplayInfo.width - GameScreen.viewWidth) / 2;
        int top2 = top + DisplayInfo.imageHeight(230);
        DisplayInfo.drawStretched(frameGraphics, 616, left2, top2, (GameScreen.viewHeight - DisplayInfo.imageHeight(230)) - DisplayInfo.imageHeight(232), 20, false);
        DisplayInfo.drawStretched(frameGraphics, 617, DisplayInfo.width - left2, top2, (GameScreen.viewHeight - DisplayInfo.imageHeight(230)) - DisplayInfo.imageHeight(232), 24, false);
        int y5 = top2 + (GameScreen.viewHeight - DisplayInfo.imageHeight(230)) - DisplayInfo.imageHeight(232);
        DisplayInfo.drawImage(frameGraphics, 232, left2, y5, 20);
        int midX2 = left2 + DisplayInfo.imageWidth(232);
        DisplayInfo.setClip(frameGraphics, midX2, y5, (GameScreen.viewWidth - DisplayInfo.imageWidth(232)) - DisplayInfo.imageWidth(233), DisplayInfo.imageHeight(628));
        DisplayInfo.drawStretched(frameGraphics, 628, midX2, y5, (GameScreen.viewWidth - DisplayInfo.imageWidth(232)) - DisplayInfo.imageWidth(233), 20, true);
        DisplayInfo.setClip(frameGraphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawImage(frameGraphics, 233, midX2 + ((GameScreen.viewWidth - DisplayInfo.imageWidth(232)) - DisplayInfo.imageWidth(233)), y5, 20);
        drawBottomButton(graphics);
        DisplayInfo.drawImage(graphics, 47, DisplayInfo.width, DisplayInfo.height, 40);
    }

    private static void drawBottomButton(Graphics graphics) {
        if (DisplayInfo.isPortrait()) {
            DisplayInfo.drawImage(graphics, 176, -30, DisplayInfo.height, 36);
            return;
        }
        DisplayInfo.drawImage(graphics, 176, 0, DisplayInfo.height + 10, 36);
    }

    private static void drawListPanel(Graphics graphics) {
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.fillGradient(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height / 4, 137, 28, 176, 217, 80, 109, true);
        DisplayInfo.fillGradient(graphics, 0, DisplayInfo.height / 4, DisplayInfo.width, DisplayInfo.height / 4, 217, 80, 109, 252, 135, 60, true);
        DisplayInfo.drawImage(graphics, 408, 0, 0, 20);
        DisplayInfo.drawImage(graphics, 667, DisplayInfo.width, 0, 24);
        int titleW = FontMetrics.textWidth(TextTable.texts[33], 18);
        int y = ((DisplayInfo.height - GameScreen.layoutY) / 4) - DisplayInfo.imageHeight(627) / 4;
        DisplayInfo.drawStretched(graphics, 118, DisplayInfo.centerX, y, titleW, 3, true);
        DisplayInfo.drawImage(graphics, 21, DisplayInfo.centerX - titleW / 2, y, 10);
        DisplayInfo.drawImage(graphics, 53, DisplayInfo.centerX + titleW / 2, y, 6);
        TextTable.drawText(graphics, 33, DisplayInfo.centerX, y - FontMetrics.lineHeight(18) / 2, 18, 2);
        DisplayInfo.fillPanel(graphics, 0, (DisplayInfo.height - GameScreen.layoutY) / 2, DisplayInfo.width, GameScreen.layoutY);
        Screen.drawImage(graphics, SceneRenderer2.buffer, 0, 0, 20);
        DisplayInfo.drawOverlay(graphics, MenuDecor.glowImages[3], DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        int rowH = FontMetrics.lineHeight(24);
        int idx = GameScreen.cellForIndex(PagedGrid.index);
        if (HighScores.entries[idx][0][0] > 0) {
            if (DisplayInfo.isPortrait()) {
                y = 80;
            } else {
                y = 50;
            }
            TextTable.drawText(graphics, 41, DisplayInfo.width / 4, y, 24, 2);
            TextTable.drawText(graphics, 42, (DisplayInfo.width / 4) * 3, y, 24, 2);
        }
        for (int row = 0; row < 3; row++) {
            if (HighScores.entries[idx][row][0] > 0) {
                y += rowH;
                TextTable.drawNumber(graphics, HighScores.entries[idx][row][0], DisplayInfo.width / 4, y, 0, true);
                TextTable.drawNumber(graphics, HighScores.entries[idx][row][1], (DisplayInfo.width / 4) * 3, y, 0, true);
            }
        }
        DisplayInfo.setClip(graphics, 0, ((DisplayInfo.height - (DisplayInfo.height - GameScreen.layoutY) / 2) - ((3 * DisplayInfo.imageHeight(628)) / 4)) - DisplayInfo.imageHeight(628), DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawStretched(graphics, 79, 0, DisplayInfo.height, DisplayInfo.width, 36, true);
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawStretched(graphics, 627, 0, (DisplayInfo.height - GameScreen.layoutY) / 2 - DisplayInfo.imageHeight(627) / 2, DisplayInfo.width, 20, true);
        DisplayInfo.drawStretched(graphics, 628, 0, DisplayInfo.height - (DisplayInfo.height - GameScreen.layoutY) / 2 - (3 * DisplayInfo.imageHeight(628)) / 4, DisplayInfo.width, 20, true);
        if (DisplayInfo.width < DisplayInfo.height) {
            DisplayInfo.drawImage(graphics, 284, -35, DisplayInfo.height, 36);
        } else {
            DisplayInfo.drawImage(graphics, 284, 0, DisplayInfo.height, 36);
        }
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        DisplayInfo.drawImage(graphics, 47, DisplayInfo.width, DisplayInfo.height, 40);
    }

    private static void drawIconButton(Graphics graphics, int x, int y, int width, int leftIcon, int bodyIcon, int rightIcon) {
        DisplayInfo.drawStretched(graphics, bodyIcon, x, y, width, 3, true);
        DisplayInfo.drawImage(graphics, leftIcon, x - width / 2, y, 10);
        DisplayInfo.drawImage(graphics, rightIcon, x + width / 2, y, 6);
    }

    static void drawStateButton(Graphics graphics, int x, int y, int textIndex, int maxWidth) {
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        int w;
        if ((w = FontMetrics.textWidth(TextTable.texts[textIndex], maxWidth) - 5) % 2 != 0) {
            w++;
        }
        int half = w / 2;
        if (DisplayInfo.isUpright()) {
            if (GameScreen.stateCode == 0) {
                DisplayInfo.drawStretched(graphics, 496, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 549, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 550, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 1) {
                DisplayInfo.drawStretched(graphics, 495, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 546, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 547, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 2) {
                DisplayInfo.drawStretched(graphics, 493, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 542, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 543, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 3) {
                DisplayInfo.drawStretched(graphics, 491, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 539, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 540, x + half, y + 1, 6);
            }
        } else if (DisplayInfo.isRotatedLeft()) {
            if (GameScreen.stateCode == 0) {
                DisplayInfo.drawStretched(graphics, 496, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 549, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 550, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 1) {
                DisplayInfo.drawStretched(graphics, 495, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 546, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 547, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 2) {
                DisplayInfo.drawStretched(graphics, 493, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 542, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 543, x + half, y + 1, 6);
            } else if (GameScreen.stateCode == 3) {
                DisplayInfo.drawStretched(graphics, 491, x, y + 1, w, 3, true);
                DisplayInfo.drawImage(graphics, 539, x - half, y + 1, 10);
                DisplayInfo.drawImage(graphics, 540, x + half, y + 1, 6);
            }
        } else if (GameScreen.stateCode == 0) {
            DisplayInfo.drawStretched(graphics, 496, x, y + 1, w, 3, true);
            DisplayInfo.drawImage(graphics, 549, x - half, y + 1, 10);
            DisplayInfo.drawImage(graphics, 550, x + half, y + 1, 6);
        } else if (GameScreen.stateCode == 1) {
            DisplayInfo.drawStretched(graphics, 495, x, y + 1, w, 3, true);
            DisplayInfo.drawImage(graphics, 546, x - half, y + 1, 10);
            DisplayInfo.drawImage(graphics, 547, x + half, y + 1, 6);
        } else if (GameScreen.stateCode == 2) {
            DisplayInfo.drawStretched(graphics, 493, x, y + 1, w, 3, true);
            DisplayInfo.drawImage(graphics, 542, x - half, y + 1, 10);
            DisplayInfo.drawImage(graphics, 543, x + half, y + 1, 6);
        } else if (GameScreen.stateCode == 3) {
            DisplayInfo.drawStretched(graphics, 491, x, y + 1, w, 3, true);
            DisplayInfo.drawImage(graphics, 539, x - half, y + 1, 10);
            DisplayInfo.drawImage(graphics, 540, x + half, y + 1, 6);
        }
        GameScreen.stateCode = GameState.cycle(4, GameState.frameCount / 5);
    }

    static boolean drawProgressBar(Graphics graphics, int x, int y, int height) {
        DisplayInfo.setClip(graphics, 0, 0, DisplayInfo.width, DisplayInfo.height);
        int topH = Screen.spriteHeight(416);
        int bottomH = Screen.spriteHeight(636);
        int innerH;
        int barLen = TextTable.thumbLength(innerH = height - (topH << 1));
        int cx = x + Screen.spriteWidth(507) / 2;
        DisplayInfo.drawImage(graphics, 416, cx, y, 17);
        DisplayInfo.drawStretched(graphics, 507, cx, y + topH, innerH, 17, false);
        DisplayInfo.drawImage(graphics, 417, cx, (y + height) - topH, 17);
        int barY = y + topH + TextTable.thumbOffset(innerH);
        DisplayInfo.drawImage(graphics, 636, cx, barY - 1, 17);
        int fillY = barY + bottomH;
        DisplayInfo.drawStretched(graphics, 554, cx, fillY - 1, (barLen - (bottomH << 1)) + 2, 17, false);
        DisplayInfo.drawImage(graphics, 153, cx, fillY + (barLen - (bottomH << 1)) + 1, 17);
        return true;
    }
}
