// ════════════════════════════════════════
// GameController — main game controller.
// Handles phase changes, player input and the per-frame
// update loop, and coordinates the subsystems.
// ════════════════════════════════════════
public final class GameController implements GameConstants {

  // === State and positioning fields ===
  /** Current game phase. */
  static int state = -1;
  /** Frame counter within the current phase. */
  static int frameCount;
  static int subState;
  static boolean[] pendingFlags = new boolean[2];
  static boolean[] unlockedFlags = new boolean[2];
  /** Current page index. */
  static int pageIndex;
  /** Page index stored by {@link #setSelection} with mode 0. */
  static int savedIndex;
  /** Highest page index reached. */
  static int maxIndex;
  static boolean paused;

  /** Progress along the first and second track. */
  static int scrollOffsetA;
  static int scrollOffsetB;

  /** Frames spent in the level-complete phase. */
  private static int menuTimer;

  // ── Full restart ──
  static void resetAll() {
    SaveData.lifetimeCounter = 0L;
    SceneRenderer3.markDirty();
    SceneRenderer2.createBuffer();
    BoardUtils.init();
    TextRenderer2.init();
    unlockedFlags[0] = true;
    unlockedFlags[1] = false;
    maxIndex = -1;
  }

  // ── Session reset ──
  /** Clears the session counters and scores, then the runtime state. */
  static void resetSession() {
    SaveData.sessionCounter = 0L;
    SaveData.sessionValue = 0;
    HighScores.reset();
    resetRuntime();
  }

  /** Resets the runtime state of all subsystems. */
  private static void resetRuntime() {
    state = -1;
    frameCount = 0;
    scrollOffsetA = 0;
    scrollOffsetB = 0;
    BoardUtils.reset();
    SceneRenderer3.resetState();
    TrackPath.reset();
    Player.reset();
    HighScores.clear();
    AudioController.reset();
    Animator.reset();
    Battle.reset();
    TextRenderer2.clear();
    Particles.reset();
    ShadedAreas.reset();
    Banner.reset();
  }

  static void prepareRound() {
    HighScores.reset();
    pageIndex = 0;
    savedIndex = 0;
    BoardUtils.tierIndex = 0;
    paused = false;
    SaveSlot.refresh(0, false, false);
    SaveSlot.repaint();
  }

  /** Per-frame update loop. */
  static void updateFrame() {
    frameCount++;
    GameLogic.tick();

    if (!GameLogic.ready) {
      Config.init();
    } else {
      if (GameController.state == 0) {
        GameLogic.advancePositions();
        Player.update();

      } else if (GameController.state == 1) {
        BoardUtils.step();
        GameLogic.moveUnits();
        if (Angles.running) {
          SaveData.update(false);
        }

      } else if (GameController.state == 4) {
        if (frameCount < 72) {
          // Spawn a sprite every sixth frame
          if (frameCount % 6 == 0) {
            int span = Screen.spriteHeight(Battle.getLevelSpeed());
            SpriteSpawner.spawnSprites(
                19,
                MathUtil.fromFixed(Battle.posX),
                MathUtil.fromFixed(Battle.posY),
                span / 2,
                1);
          }
        } else {
          Camera.finish();
        }
        SaveData.update(false);

      } else if (GameController.state == 5) {
        if (Battle.mode == 8 && Camera.isSettled()) {
          Camera.start();
        }

      } else if (GameController.state == 2) {
        if (++GameController.menuTimer == 30) {
          Messenger.send(46);
        }
        if (GameController.menuTimer > 30) {
          // Walk both tracks, drawing a panel every third frame
          if (frameCount % 3 == 0) {
            if (scrollOffsetA < TrackPath.getSegmentEnd(0)) {
              TrackPath.computePositionDefault(
                  TrackPath.findNode(0, scrollOffsetA),
                  scrollOffsetA,
                  0,
                  SceneRenderer3.tmpPoint);
              drawResultPanel(SceneRenderer3.tmpPoint[0], SceneRenderer3.tmpPoint[1]);
              scrollOffsetA += 589824;
            } else if (TrackPath.stepIndex > 1
                && scrollOffsetB < TrackPath.getSegmentEnd(1)) {
              TrackPath.computePositionDefault(
                  TrackPath.findNode(1, scrollOffsetB),
                  scrollOffsetB,
                  0,
                  SceneRenderer3.tmpPoint);
              drawResultPanel(SceneRenderer3.tmpPoint[0], SceneRenderer3.tmpPoint[1]);
              scrollOffsetB += 589824;
            } else {
              if (Particles.count == 0 && subState == 0) {
                GameState.signal(37);
              }
            }
          }
          Player.update();
        }

      } else if (GameController.state == 6) {
        BoardUtils.stepDying();
        if (Angles.countActive() <= 0 && Player.isIdle()) {
          if (subState == 0) {
            BoardUtils.tierIndex = Math.min(
                BoardUtils.tierIndex + 1, BoardUtils.tiers.length - 1);
            HighScores.attempts++;
            SaveSlot.refresh(subState, false, false);
            GameState.enterState(0, true, -1);
            if (isBossPage(pageIndex)) {
              Camera.start();
            }
            TextRenderer2.clear();
            SaveSlot.refresh(subState, false, false);
          } else if (subState == 1) {
            if (HighScores.score
                > HighScores.records[pageIndex][0][0]) {
              GameState.signal(38);
            } else {
              GameState.signal(39);
            }
            // Insert the score into the sorted table of three entries
            if (HighScores.score
                > HighScores.records[pageIndex][2][0]) {
              HighScores.records[pageIndex][2][0] =
                  HighScores.score;
              HighScores.records[pageIndex][2][1] =
                  BoardUtils.roundNumber + 1;
              for (int pos = 2; pos > 0; pos--) {
                int score = HighScores.records[pageIndex][pos][0];
                int entryId = HighScores.records[pageIndex][pos][1];
                if (HighScores.records[pageIndex][pos - 1][0]
                    >= score) {
                  break;
                }
                HighScores.records[pageIndex][pos][0] =
                    HighScores.records[pageIndex][pos - 1][0];
                HighScores.records[pageIndex][pos][1] =
                    HighScores.records[pageIndex][pos - 1][1];
                HighScores.records[pageIndex][pos - 1][0] = score;
                HighScores.records[pageIndex][pos - 1][1] = entryId;
              }
            }
            SaveSlot.refresh(subState, false, false);
            SaveSlot.repaint();
          }
        }

      } else if (GameController.state == 7) {
        if (frameCount / 5 > MenuDecor.glowImages.length) {
          setMode(8);
        }

      } else if (GameController.state == 8) {
        if (frameCount / 5 > MenuDecor.glowImages.length) {
          setMode(9);
        }

      } else if (GameController.state == 9) {
        if (frameCount == 40) {
          SceneRenderer3.textBuffer.setLength(0);
          SceneRenderer3.textBuffer.append(TextTable.strings[18]);
          if (DisplayInfo.orientation == 1) {
            TextRenderer2.show(
                DisplayInfo.centerX,
                FontMetrics.lineHeight(18) << 1,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          } else if (DisplayInfo.orientation == 2) {
            TextRenderer2.show(
                FontMetrics.lineHeight(18) << 1,
                Screen.baseY,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          } else if (DisplayInfo.orientation == 4) {
            TextRenderer2.show(
                Screen.width - (FontMetrics.lineHeight(18) << 1),
                Screen.baseY,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          }
        } else if (frameCount == 80) {
          SceneRenderer3.textBuffer.setLength(0);
          SceneRenderer3.textBuffer.append(TextTable.strings[19]);
          if (DisplayInfo.orientation == 1) {
            TextRenderer2.show(
                DisplayInfo.centerX,
                FontMetrics.lineHeight(18) << 1,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          } else if (DisplayInfo.orientation == 2) {
            TextRenderer2.show(
                FontMetrics.lineHeight(18) << 1,
                Screen.baseY,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          } else if (DisplayInfo.orientation == 4) {
            TextRenderer2.show(
                Screen.width - (FontMetrics.lineHeight(18) << 1),
                Screen.baseY,
                SceneRenderer3.textBuffer,
                0, 0, 6);
          }
        }
      }
      Screen.dirty = true;
    }

    Messenger.update();
  }

  /**
   * Sets the current page index.
   *
   * @param index new page index
   * @param mode 0 = also store as saved index, 1 = set only, other = leave unchanged
   */
  static void setSelection(int index, int mode) {
    if (mode == 0) {
      pageIndex = index;
      savedIndex = index;
    } else if (mode == 1) {
      pageIndex = index;
    }
    GameLogic.ready = false;
    TrackPath.finished = false;
    ShadedAreas.reset();
    resetRuntime();
  }

  /**
   * Updates a board entry and refreshes the player's labels.
   *
   * @param pos target position
   * @param index new entry value
   */
  static void refreshLabel(int pos, int index) {
    int labelIndex = BoardUtils.lookupIndex(pos);
    BoardUtils.setEntry(pos, index, TrackPath.stepIndex);
    Angles.reset();
    Player.select(""
        .charAt(labelIndex));
    Player.selectPair(""
        .charAt(labelIndex), ""
        .charAt(labelIndex));
    AudioController.reset();
  }

  /** Transitions to a new game state, handling setup for each state. */
  static void setMode(int mode) {
    GameController.state = mode;
    frameCount = -1;
    int i = mode;

    if (mode == 0) {
      Messenger.send(2);
      Messenger.send(43);
      GameLogic.refreshMenuTimers();

      if (!isBossPage(pageIndex)) {
        TextTable.buffer.setLength(0);
        GameScreen.appendCounter(TextTable.buffer);
        TextRenderer2.show(
            DisplayInfo.centerX,
            DisplayInfo.centerY,
            TextTable.buffer,
            0,
            1,
            6);
        TextRenderer2.show(
            DisplayInfo.centerX,
            DisplayInfo.centerY
                + (FontMetrics.lineHeight(24) << 1),
            TextTable.strings[getSymbolChar(pageIndex)],
            0,
            1,
            6);
      }
      return;
    } else if (i == 6) {
      Player.stop();
      Messenger.send(42);
    } else if (i == 5) {
      Camera.delay = 40;
      Battle.setMode(8);
    } else if (i == 4) {
      Player.stop();
      Battle.setMode(7);
    } else if (i == 1) {
      Messenger.send(44);
      Messenger.send(41);
    } else if (i == 2) {
      Player.stop();
      GameController.menuTimer = 0;
    } else if (i == 7) {
      updateMenuButtons();
    } else if (i == 8) {
      Player.select(0);
    } else if (i == 9) {
      updateMenuButtons();
      SceneRenderer3.textBuffer.setLength(0);
      SceneRenderer3.textBuffer.append(TextTable.strings[17]);
      if (DisplayInfo.orientation == 1) {
        TextRenderer2.show(
            DisplayInfo.centerX,
            FontMetrics.lineHeight(18) << 1,
            SceneRenderer3.textBuffer,
            0,
            0,
            6);
      } else if (DisplayInfo.orientation == 2) {
        TextRenderer2.show(
            FontMetrics.lineHeight(18) << 1,
            Screen.baseY,
            SceneRenderer3.textBuffer,
            0,
            0,
            6);
      } else if (DisplayInfo.orientation == 4) {
        TextRenderer2.show(
            Screen.width - (FontMetrics.lineHeight(18) << 1),
            Screen.baseY,
            SceneRenderer3.textBuffer,
            0,
            0,
            6);
      }
    }
  }

  /** Maps a page index to a character code used as a text table index. */
  static int getSymbolChar(int i) {
    return "\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f9\u00f9\u00fa!!!!!!!!!!!!"
        .charAt(BoardUtils.lookupIndex(i));
  }

  static void startGame() {
    if (Battle.active) {
      setMode(5);
    } else {
      setMode(0);
    }
    updateMenuButtons();
  }

  static void openPageAt(int page, int index) {
    resetSession();
    GameController.subState = page;
    SaveSlot.load(page, false);
    GameController.pageIndex = index;
    Config.init();
  }

  /** Open a new page. */
  static void openPage(int page) {
    resetSession();
    GameController.subState = page;
    SaveSlot.load(page, false);
    Config.init();
  }

  // Handles key input for the current phase.
  static void handleInput(int[] actions) {
    boolean inPlay = state == 1 || state == 0 || state == 2;

    if (inPlay) {
      if (Player.controlScheme == 1) {
        // Key layout depends on screen orientation and battle mode
        int[] dirs;
        if (Screen.width
            > Screen.height) {
          if (Battle.active) {
            dirs = GameConstants.dirFlagsExtra;
          } else {
            dirs = GameConstants.dirFlagsAlt;
          }
        } else {
          dirs = GameConstants.dirFlags;
        }
        if ((GameState.heldKeys
                & dirs[0])
            != 0) {
          Player.turn(GameState.repeatCount != 0, true);
        } else if ((GameState.heldKeys
                & dirs[1])
            != 0) {
          Player.turn(GameState.repeatCount != 0, false);
        } else if ((GameState.pressedKeys
                & dirs[3])
            != 0) {
          if (!Player.isFlipped()) {
            Player.actionPrimary();
          } else {
            Player.actionSecondary();
          }
        } else if ((GameState.pressedKeys
                & dirs[2])
            != 0) {
          if (Player.isFlipped()) {
            Player.actionPrimary();
          } else {
            Player.actionSecondary();
          }
        }
      } else {
        if ((GameState.heldKeys
                & actions[2])
            != 0) {
          Player.move(false, GameState.repeatCount != 0);
        } else if ((GameState.heldKeys
                & actions[3])
            != 0) {
          Player.move(true, GameState.repeatCount != 0);
        } else if ((GameState.pressedKeys
                & actions[0])
            != 0) {
          Player.actionSecondary();
        } else if ((GameState.pressedKeys
                & actions[1])
            != 0) {
          if (Player.alternateMode) {
            Player.actionAlternate();
          } else {
            Player.actionPrimary();
          }
        }
      }

      if ((GameState.pressedKeys
              & actions[4])
          != 0) {
        boolean action = state != 0 && state != 2;
        action = action
                ? ((Battle.levelType == 0
                                && Battle.bonusReady)
                        ? true
                        : !canAdvance())
                : false;
        if (action) {
          Player.trigger();
        }
      }
    } else if (state == 9
        && (GameState.pressedKeys
                & actions[4])
            != 0) {
      finishLevel();
    }

    if (!Config.inputBlocked) {
      if ((GameState.pressedKeys
              & actions[6])
          != 0) {
        handleKey(1);

      } else if ((GameState.pressedKeys
              & actions[5])
          != 0) {
        handleKey(0);
      }
    }
  }

  // Whether the player can advance to the next level.
  public static boolean canAdvance() {
    if (isBossPage(pageIndex)
        && !Angles.running) {
      return true;
    }
    return false;
  }

  // Handles a soft key press for the buttons matching the key and orientation.
  private static void handleKey(int key) {
    for (int i1 = 0; i1 < 2; i1++) {
      int button;
      if ((button = ButtonBar.buttons[i1]) != -1
          && (((DisplayInfo.orientation
                          & 1)
                      != 0
                  && "\u0001\u0001\u0001\u0001".charAt(button) == key)
              || ((DisplayInfo.orientation
                          & 2)
                      != 0
                  && "\u0001\u0001\u0001\u0001".charAt(button) == key)
              || ((DisplayInfo.orientation
                          & 4)
                      != 0
                  && "\0\0\0\0".charAt(button) == key))) {
        if (button == 3) {
          GameScreen.handleMenuChoice(subState);
        } else if (button == 0) {
          finishLevel();
        }
      }
    }
  }

  // Leaves the current level and prepares a new round.
  private static void finishLevel() {
    prepareRound();
    GameState.signal(36);
    ButtonBar.pressed = true;
    Screen.dirty = true;
  }

  static void advancePage() {
    setMode(4);
    Messenger.send(39);
  }

  // Moves on to the next page, recording the highest page reached.
  static void goToNextPage() {
    HighScores.rollback();
    BoardUtils.tierIndex = Math.max(BoardUtils.tierIndex - 1, 0);

    int next;
    if ((next = (pageIndex + 1) % Renderable.pages.length)
        > maxIndex
        && !isBossPage(next)) {
      maxIndex = Math.max(next, maxIndex);
      if (next >= 10) {
        unlockedFlags[1] = true;
      }
    }
    pageIndex = next;

    Config.init();
    SaveSlot.refresh(subState, false, false);
    SaveSlot.repaint();
  }

  private static void updateMenuButtons() {
    if (state == 9) {
      ButtonBar.clear();
      ButtonBar.add(0);

    } else if (state != 8 && state != 7) {
      ButtonBar.clear();
      ButtonBar.add(3);
    } else {
      ButtonBar.clear();
    }
  }

  // Returns the key flag array for the active display layout orientation.
  static int[] getLayoutArray() {
    if (DisplayInfo.orientation == 2) {
      return GameConstants.keyFlagsAlt;
    } else {
      return DisplayInfo.orientation == 4
          ? GameConstants.keyFlagsPrimary
          : DisplayInfo.keyFlags;
    }
  }

  /** Whether the given page is a boss page. */
  static boolean isBossPage(int i) {
    if ((short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003"
            .charAt(BoardUtils.lookupIndex(i))
        != -1) {
      return true;
    }
    return false;
  }

  private static void drawResultPanel(int px, int py) {
    int panelX = DisplayInfo.mapX(px, py);
    int panelY = DisplayInfo.mapY(px, py);
    Messenger.send(48);
    HighScores.addScore(100);
    Particles.spawn(19, SceneRenderer3.tmpPoint[0],
        SceneRenderer3.tmpPoint[1],
        0, 0);
    TextTable.args[0] = 100;
    SceneRenderer3.textBuffer =
        TextTable.format(
            251);
    TextRenderer2.show(
        panelX,
        panelY,
        SceneRenderer3.textBuffer,
        0, 0, 5);
  }

  /** Counts the matching entries of the lookup table. */
  static int countNegativeGlyphs() {
    int count = 0;
    for (int i1 = 0;
        i1 < "".length();
        i1++) {
      if ((short) ""
              .charAt(i1) >= 0
          && (short) ""
                  .charAt(i1)
              < 0) {
        count++;
      }
    }
    return count;
  }
}
