import javax.microedition.lcdui.Graphics;

public final class GameScreen
    implements GameConstants, Renderable, GameRenderable
{

    static boolean buildScreen(int screenId)
    {
        int kind;
        kind = GameState.kindOf(screenId);
        Screen.spriteWidth(507);
        if(kind == 7)
        {
            GameScreen.layoutBoard(screenId);
            return true;
        }
        if(kind == 9)
        {
            GameState.currentScreen = screenId;
            SceneRenderer2.loadBackground(0);
            PagedGrid.index = GameController.countNegativeGlyphs() / 10;
            PagedGrid.totalRows = 10;
            PagedGrid.rows = 1;
            PagedGrid.cols = 5;
            PagedGrid.topMargin = 327;
            PagedGrid.bottomMargin = 154;
            PagedGrid.leftMargin = 386;
            PagedGrid.rightMargin = 387;
            if(DisplayInfo.width < DisplayInfo.height)
            {
                GameScreen.layoutY = 314;
                PagedGrid.cellWidth = 20;
                PagedGrid.cellHeight = 39;
                PagedGrid.layout(DisplayInfo.width / 2, 214);
                PagedGrid.setPage(GameScreen.lastPosition[0], GameScreen.lastPosition[1]);
            } else
            {
                GameScreen.layoutY = 152;
                PagedGrid.cellWidth = 20;
                PagedGrid.cellHeight = 39;
                PagedGrid.layout(DisplayInfo.width / 2, 156);
                PagedGrid.setPage(GameScreen.lastPosition[0], GameScreen.lastPosition[1]);
            }
            return true;
        }
        if(kind == 4)
        {
            TextTable.buffer.setLength(0);
            int screen = GameState.currentScreen;
            TextTable.buffer.setLength(0);
            TextTable.buffer.append((char)64);
            TextTable.buffer.append((char)124);
            int valueCount = 0;
            if(screen == 37)
            {
                TextTable.buffer.append(TextTable.texts["\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f9\u00f9\u00fa!!!!!!!!!!!!".charAt(BoardUtils.lookupIndex(GameController.pageIndex))]);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[95]);
                GameScreen.appendTime("\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078".charAt(BoardUtils.lookupIndex(GameController.pageIndex)), TextTable.buffer);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[96]);
                GameScreen.appendTime(HighScores.points / 24, TextTable.buffer);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[97]);
                TextTable.values[0] = HighScores.countA();
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[98]);
                TextTable.values[1] = HighScores.countB();
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[99]);
                TextTable.values[2] = HighScores.scoreB;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[100]);
                TextTable.values[3] = HighScores.countC();
                TextTable.buffer.append("");
                valueCount++;
            } else
            if(screen == 39)
            {
                TextTable.buffer.append(TextTable.labels[94]);
                int locked = 1;
                for(int j = 0; j < GameController.pageIndex; j++)
                    if(!GameController.isBossPage(j))
                        locked++;

                TextTable.values[0] = locked;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.texts["\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f9\u00f9\u00fa!!!!!!!!!!!!".charAt(BoardUtils.lookupIndex(GameController.pageIndex))]);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[102]);
                TextTable.args[1] = BoardUtils.roundNumber + 1;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[103]);
                TextTable.values[2] = HighScores.countC();
                TextTable.buffer.append("");
                valueCount++;
            } else
            if(screen == 40)
            {
                TextTable.buffer.append(TextTable.labels[104]);
                TextTable.values[0] = HighScores.statForLabel104;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[105]);
                TextTable.values[1] = HighScores.statForLabel105;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[106]);
                TextTable.values[2] = HighScores.statForLabel106;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[107]);
                TextTable.values[3] = HighScores.statForLabel107;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[108]);
                TextTable.values[4] = HighScores.statForLabel108;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[109]);
                TextTable.values[5] = HighScores.statForLabel109;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[110]);
                TextTable.values[6] = HighScores.statForLabel110;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[111]);
                TextTable.values[7] = HighScores.statForLabel111;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[112]);
                TextTable.values[8] = HighScores.statForLabel112;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[113]);
                TextTable.values[9] = HighScores.statForLabel113;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[114]);
                TextTable.values[10] = HighScores.statForLabel114;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[115]);
                TextTable.values[11] = HighScores.statForLabel115;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append((char)124);
                TextTable.buffer.append(TextTable.labels[116]);
                TextTable.values[12] = HighScores.statForLabel116;
                TextTable.buffer.append("");
                valueCount++;
                TextTable.buffer.append(TextTable.labels[117]);
                GameScreen.appendTime(HighScores.totalTime, TextTable.buffer);
                TextTable.buffer.append((char)124);
            }
            TextTable.flush(TextTable.buffer, valueCount, true);
            GameState.setText(GameState.currentScreen, TextTable.buffer);
            return true;
        }
        if(screenId == 43 || screenId == 41)
        {
            TextTable.buffer.setLength(0);
            if(screenId == 41)
                TextTable.buffer.append(TextTable.labels[Camera.prev(Battle.levelType, Camera.cursor)]);
            else
            if(screenId == 43)
                TextTable.buffer.append(TextTable.labels[Camera.next(Battle.levelType, Camera.cursor)]);
            GameState.setText(screenId, TextTable.buffer);
            return true;
        }
        if(screenId == 42)
        {
            TextTable.buffer.setLength(0);
            TextTable.buffer.append(TextTable.labels[GameScreen.pendingKey]);
            GameState.setText(screenId, TextTable.buffer);
            return true;
        }
        return false;
    }

    private static void appendTime(int seconds, StringBuffer stringbuffer)
    {
        int i = seconds / 60;
        int j = i / 60;
        stringbuffer.append((char)32);
        if(j > 0)
        {
            stringbuffer.append(j);
            stringbuffer.append((char)58);
        }
        if(i % 60 < 10)
            stringbuffer.append(0);
        stringbuffer.append(i % 60);
        stringbuffer.append((char)58);
        if(seconds % 60 < 10)
            stringbuffer.append(0);
        stringbuffer.append(seconds % 60);
    }

    static boolean onTimer(int screenId)
    {
        SaveData.update(true);
        if(screenId == 8 || screenId == 9)
            if(System.currentTimeMillis() - PagedGrid.movedAt < 700L)
            {
                PagedGrid.busy = false;
            } else
            {
                if(!PagedGrid.busy)
                    SceneRenderer2.loadBackground(GameScreen.cellForIndex(PagedGrid.index));
                PagedGrid.busy = true;
            }
        Particles.tick();
        Particles.reset();
        Messenger.flush();
        return false;
    }

    static boolean handlePointer(int keys[])
    {
        if(GameState.currentScreen != 8 && GameState.currentScreen != 9 && GameState.currentScreen != 10)
            return false;
        if(GameState.wasPressed(keys[0]))
        {
            CursorScroller.scrollCursor(0);
            PagedGrid.busy = false;
        } else
        if(GameState.wasPressed(keys[1]))
        {
            CursorScroller.scrollCursor(1);
            PagedGrid.busy = false;
        } else
        if(GameState.wasPressed(keys[2]))
        {
            CursorScroller.scrollCursor(2);
            PagedGrid.busy = false;
        } else
        if(GameState.wasPressed(keys[3]))
        {
            CursorScroller.scrollCursor(3);
            PagedGrid.busy = false;
        } else
        if(GameState.wasPressed(keys[4]))
            if(GameController.pendingFlags[1] && PagedGrid.pageX < GameController.maxIndex / 10)
            {
                Messenger.send(1);
                GameState.enterState(1, false, GameScreen.cellForIndex(PagedGrid.index));
            } else
            {
                GameState.request(12);
            }
        GameScreen.lastPosition[0] = PagedGrid.pageX;
        GameScreen.lastPosition[1] = PagedGrid.pageY;
        return true;
    }

    static boolean handleCommand(int i)
    {
        if(i == 50)
        {
            SaveSlot.setActive(0, false);
            if(GameController.unlockedFlags[0])
            {
                Messenger.send(1);
                GameState.enterState(0, true, -1);
            } else
            {
                GameController.resetSession();
                SaveSlot.setActive(0, false, false);
                Messenger.send(1);
                GameState.enterState(0, false, 0);
            }
            return false;
        }
        if(i == 54)
        {
            GameState.enterState(1, false, GameController.pageIndex);
            return true;
        }
        if(i == 51)
        {
            if(GameController.pendingFlags[1])
            {
                SaveSlot.setActive(1, false);
                GameState.request(8);
            } else
            {
                GameState.request(11);
            }
            return true;
        }
        if(i == 69)
        {
            GameController.paused = true;
            GameState.suspend();
            return true;
        }
        if(i == 71)
        {
            GameState.resume();
            return true;
        }
        if(i == 63)
        {
            GameController.prepareRound();
            GameState.finish();
            return true;
        }
        if(i == 65)
        {
            Config.resetConfig();
            GameState.finish();
            return true;
        } else
        {
            return false;
        }
    }

    static void onValueChanged(int i, int delta, int max)
    {
        "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
.charAt(i);
        if(delta != max)
            Messenger.send(7);
        GameScreen.stateCode = 3;
    }

    static int glyphOrDefault(int i, int j, int k)
    {
        if(i == 8 || i == 9)
        {
            if(GameController.maxIndex < j)
                return 35;
            else
                return "\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f9\u00f9\u00fa!!!!!!!!!!!!".charAt(j);
        } else
        {
            return k;
        }
    }

    static void handleMenuChoice(int i)
    {
        if(i == 0)
            GameState.request(16);
        else
        if(i == 1)
            GameState.request(17);
        Messenger.send(5);
    }

    static int countMarkers(int i)
    {
        GameState.kindOf(i);
        if(i != 8 && i != 9)
            return -1;
        int j = 0;
        for(int k = 0; k < "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003".length(); k++)
            if((short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003".charAt(k) == -1)
                j++;

        return j;
    }

    static void setHintText(int i)
    {
        TextTable.buffer.setLength(0);
        if(i == 32)
            TextTable.buffer.append(TextTable.labels["\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00aa\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b5\u00b5\u00b5\u00b5\u00b6".charAt(SaveData.index)]);
        GameState.setText(i, TextTable.buffer);
    }

    static void setPendingKey(int i)
    {
        GameScreen.pendingKey = i;
        GameState.request(42);
    }

    static void showStatusLine(int i)
    {
        TextTable.buffer.setLength(0);
        TextTable.buffer.setLength(0);
        TextTable.buffer.append(TextTable.labels[37]);
        TextTable.buffer.append(" ");
        TextTable.buffer.append(TextTable.labels[GameController.getSymbolChar((PagedGrid.pageX + 1) * 10 + PagedGrid.pageX)]);
        TextTable.buffer.append(" ");
        TextTable.buffer.append(TextTable.labels[38]);
        GameState.setText(i, TextTable.buffer);
    }

    static void layoutBoard(int i)
    {
        int j = GameState.countFor(i);
        if(DisplayInfo.isWide())
        {
            GameScreen.viewWidth = 220;
            GameScreen.viewHeight = 370;
            GameScreen.spacing = 35;
            GameScreen.totalWidth = DisplayInfo.imageHeight(118) * j + GameScreen.spacing * (j - 1);
        } else
        {
            GameScreen.viewWidth = 220;
            GameScreen.viewHeight = 250;
            GameScreen.spacing = 7;
            GameScreen.totalWidth = DisplayInfo.imageHeight(118) * j + GameScreen.spacing * (j - 1);
        }
        ByteIo.fillInts(GameScreen.lastPosition, 0);
    }

    static int countMarkersAt(int i)
    {
        GameState.kindOf(i);
        return -1;
    }

    static boolean appendLabelFor(int i, StringBuffer stringbuffer)
    {
        stringbuffer.setLength(0);
        if(i == 37)
        {
            GameScreen.appendCounter(stringbuffer);
            return true;
        }
        if(i == 16)
        {
            GameScreen.appendCounter(stringbuffer);
            return true;
        }
        if(i == 17)
        {
            GameScreen.appendCounter(stringbuffer);
            return true;
        } else
        {
            return false;
        }
    }

    static void appendCounter(StringBuffer stringbuffer)
    {
        if(GameController.isBossPage(GameController.pageIndex))
        {
            int i = 1;
            for(int j = 0; j < GameController.pageIndex; j++)
                if(GameController.isBossPage(j))
                    i++;

            stringbuffer.append(TextTable.labels[14]);
            stringbuffer.append((char)32);
            stringbuffer.append(i);
        } else
        {
            stringbuffer.append(TextTable.labels[13]);
            stringbuffer.append((char)32);
            int k = 1;
            for(int l = 0; l < GameController.pageIndex; l++)
                if(!GameController.isBossPage(l))
                    k++;

            stringbuffer.append(k);
        }
    }

    public static int cellForIndex(int i)
    {
        int j = 0;
        for(int k = 0; k < i; k++)
        {
            j++;
            if(GameController.isBossPage(j))
                j++;
        }

        return j;
    }

    static void alignGrid(int i)
    {
        if((short)"\uffff".charAt((short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(i)) != -1)
        {
            // Pad the grid so its extent is a whole multiple of the cell step, centring the padding
            int size = GameState.cellSize(i);
            int padY = size - (GameState.gridY - GameState.cellPadding(i) - GameState.cellMargin(i)) % size;
            GameState.gridY += padY;
            GameState.offsetY -= padY / 2;
            int stepX = GameState.span(i) << 1;
            int padX = stepX - (GameState.gridX - (GameState.sizeOf(i) << 1)) % stepX;
            GameState.gridX += padX;
            GameState.offsetX -= padX / 2;
        }
    }

    static void resetBounds()
    {
        GameScreen.clipX = 0;
        GameScreen.clipY = 0;
        GameScreen.clipWidth = Screen.width;
        GameScreen.clipHeight = Screen.height;
    }

    static void setBounds(int i, int j, int k, int l)
    {
        GameScreen.clipX = i;
        GameScreen.clipY = j;
        GameScreen.clipWidth = k;
        GameScreen.clipHeight = l;
    }

    static int stateCode;
    static int layoutY = 0;
    private static int lastPosition[] = new int[2];
    private static int pendingKey;
    static int viewWidth;
    static int viewHeight;
    static int totalWidth;
    static int spacing;
    static int clipX;
    static int clipY;
    static int clipWidth;
    static int clipHeight;

}
