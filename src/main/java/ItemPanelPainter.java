import javax.microedition.lcdui.Graphics;

public final class ItemPanelPainter implements GameConstants, Renderable, GameRenderable {

    // —— 渲染入口 —— 负责组织各绘制流程 ——
    static void paintScreen(Graphics graphics) {
        SceneRenderer.drawByState(graphics);
        int n = GameState.kindOf(GameState.currentScreen);
        if (!SceneRenderer.drawScreen(graphics)) {
            if (n == 2) {
                int i = GameState.currentScreen;
                Graphics graphics2 = graphics;
                if (GameState.frameStyle(i) == 0) {
                    paintActivePanel(graphics2,GameState.currentScreen);
                } else if (GameState.frameStyle(i) == 1) {
                    paintDetailPanel(graphics2,GameState.currentScreen);
                }
                
                if(GameState.isScrollable(i))
                {
            		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
                    int cx = GameState.listX + GameState.listWidth / 2;
                    int arrowWidth = GameState.arrowSize() << 1;
                    if (GameState.scrollTop[i] > 0) {
                        MenuDecor.drawUpArrow(graphics2, cx, GameState.listY + GameState.topMargin(i), 6, 16774248, arrowWidth + 10, 2695176);
                    }
                    if (GameState.scrollTop[i] < GameState.countFor(i) - GameState.visibleRows) {
                        MenuDecor.drawDownArrow(graphics2, cx, GameState.listY + GameState.listHeight - GameState.bottomMargin(i), 6, 16774248, arrowWidth + 10, 2695176);
                    }
                }
                
                int  index = i;
                Graphics graphics3 = graphics2;
            	int padding = GameState.sideMargin(index);
            	int top = GameState.topMargin(index);
            	int bottom = GameState.bottomMargin(index);
            	int cx = GameState.listX + GameState.listWidth / 2;
            	int spReserve = 0;
            	if(GameState.isScrollable(index))
            	{
            	spReserve = 9;
            	}
            	int itemHeight = GameState.itemHeight(index,true);
            	int topIndex = GameState.scrollTop[index];
            	int areaX = GameState.listX + padding;
            	int areaY = GameState.listY + top + spReserve;
            	int areaWidth = GameState.listWidth - padding * 2;
            	int areaHeight = GameState.listHeight - top - bottom - spReserve * 2;
            	int y = areaY;
            	int textId = -1;
            	
            	int font = GameState.listFont(index);
            		DisplayInfo.setClip(graphics3, areaX, areaY, areaWidth, areaHeight);
                	
                	
                    for (int row = topIndex; row < topIndex + GameState.visibleRows; row++) {
                    	boolean isSelected = GameState.selectedSlot[index] == row;
                    	
                    	textId = GameState.slotTextId(index,row);
                    	int textWidth = FontMetrics.textWidth(TextTable.texts[textId], font);
                    	
                    	if (isSelected) {
                    		 DisplayInfo.setClip(graphics3, 0, 0, DisplayInfo.width, DisplayInfo.height);
                             SceneRenderer.drawStateButton(graphics3, cx, y + FontMetrics.lineHeight(font) / 2, textId, font);
                             DisplayInfo.setClip(graphics3, areaX, areaY, areaWidth, areaHeight);
                        }

                        GameState.slotState(index, row);
                        IconRenderer.drawItem(graphics3, GameState.slotTextId(index, row), cx, y, GameState.listFont(index));
                        y += itemHeight;
                    }
            	
            } else if (n == 3) {
                 paintListItems(graphics, GameState.currentScreen);
            }else if (n == 1) {
            	paintListItems(graphics, GameState.currentScreen);
            } else if (n == 4) {
                 paintListItems(graphics, GameState.currentScreen);
            } else if (n != 5 && n == 6) {
                 paintListItems(graphics, GameState.currentScreen);
             }
        }
        if (n == 0 || n == 7 || GameState.currentScreen == 24) {
            Screen.needsRepaint = true;
        }
        if (GameState.currentScreen != 24)
        {
        	GameState.needsFullPaint[GameState.currentScreen] = false;
        }
    }

    // —— 绘制详情面板 —— 背景、边框与标题 ——
    private static void paintDetailPanel(Graphics graphics,int index) {
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		if (GameState.needsFullPaint[GameState.currentScreen]) 
		{
			paintPanelBackground(graphics2,panel,true);
		
    	short title = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\r\r\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\r\uffff\uffff\uffff\uffff\uffff\uffff".charAt(panel);
    	
    	int font = GameState.panelFont(panel);
    	 short k3 = title;
         Graphics graphics3 = graphics2;
         int x1 = GameState.offsetX;
         int y1 = GameState.offsetY;
         int w = GameState.gridX;
         int h = GameState.gridY;
         int x = x1 + w / 2;
         int topInset = GameState.sizeOf(panel);
         int topCornerHeight = GameState.cellPadding(panel);
         int bottomInset = GameState.cellMargin(panel);
         int bottomStripHeight = GameState.bottomStripHeight(panel);
         int bottomCornerWidth = GameState.bottomCornerWidth(panel);
         
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
             DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1, 20);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1+ topInset, y1, w -(topInset<<1), 20, true);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1 + w - topInset, y1, 20);
         }
         if (k3 != -1) {
             graphics3.setColor(15319043);
             if (GameScreen.appendLabelFor(panel, GameState.customTitle)) {
                 TextTable.drawSubstring(graphics3, GameState.customTitle, 0, GameState.customTitle.length(), x, y1 + (short) "\u0000".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), font, 2);
             } else {
                 TextTable.drawText(graphics3, k3, x, y1 + (short) "\u0000".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), font, 2);
             }
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1 + topCornerHeight, h - topCornerHeight - bottomInset, 20, false);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)),x1+ w,y1 + topCornerHeight,h - topCornerHeight - bottomInset,24,false);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1 + h - bottomInset, 20);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)),x1+ bottomCornerWidth,y1 + h - bottomStripHeight,w -(bottomCornerWidth<<1),20,true);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1 + w - bottomCornerWidth, y1 + h - bottomInset, 20);
         }
         
		}else
		{
			paintPanelBackground(graphics2,panel,false);
		}
		
    }
    
    
    private static void paintActivePanel(Graphics graphics, int index) {
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		if (!GameState.needsFullPaint[GameState.currentScreen] && index != 24 && !GameState.isScrollable(index)) {
			paintPanelFrame(graphics2,panel,false);
		}else
		{
			paintPanelFrame(graphics2,panel,true);
		
    	
    	short title = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\r\r\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\r\uffff\uffff\uffff\uffff\uffff\uffff".charAt(panel);
    	
    	int font = GameState.panelFont(panel);
    	 short k3 = title;
         Graphics graphics3 = graphics2;
         int x1 = GameState.offsetX;
         int y1 = GameState.offsetY;
         int w = GameState.gridX;
         int h = GameState.gridY;
         int x = x1 + w / 2;
         int topInset = GameState.sizeOf(panel);
         int topCornerHeight = GameState.cellPadding(panel);
         int bottomInset = GameState.cellMargin(panel);
         int bottomStripHeight = GameState.bottomStripHeight(panel);
         int bottomCornerWidth = GameState.bottomCornerWidth(panel);
         
         
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
             DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1, 20);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 
        	 int left = 0;
        	 
        	 if(panel != 43 && panel != 41)
        	 {
        		 left = Screen.spriteWidth(212);
        	  DisplayInfo.drawImage(graphics3, 212, x, y1+6, 3);
        	 }
        	  
        	  int right_x= x+(left/2);
        	  
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)),x1 + topInset, y1, ((w - (bottomCornerWidth << 1)  - left) / 2),20,true);
           	 DisplayInfo.drawStretched(graphics3,618,right_x,y1,((w - (bottomCornerWidth << 1) - left) / 2),20,true);
           	 
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1 + w - topInset, y1, 20);
         }
         if (k3 != -1) {
             graphics3.setColor(15319043);
             if (GameScreen.appendLabelFor(panel, GameState.customTitle)) {
                 TextTable.drawSubstring(graphics3, GameState.customTitle, 0, GameState.customTitle.length(), x, y1 + (short) "\u0000".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), font, 2);
             } else {
                 TextTable.drawText(graphics3, k3, x, y1 + (short) "\u0000".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), font, 2);
             }
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1 + topCornerHeight, h - topCornerHeight - bottomInset, 20, false);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)),x1+ w,y1 + topCornerHeight,h - topCornerHeight - bottomInset,24,false);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1, y1 + h - bottomInset, 20);
         }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 
        	 int left = 0;
        	 
        	 if(panel != 43 && panel != 41)
        	 {
        		 left = Screen.spriteWidth(313);
        		 DisplayInfo.drawImage(graphics3, 313, x, y1+h-bottomStripHeight-7, 17);
        	 }
        	  
               	int right_x= x + (left/2);
			
        	 DisplayInfo.drawStretched(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)),x1+ bottomCornerWidth,y1 + h - bottomStripHeight,((w - (bottomCornerWidth << 1) - left) / 2),20,true);
           	 DisplayInfo.drawStretched(graphics3,161,right_x,y1 + h - bottomStripHeight,((w - (bottomCornerWidth << 1) - left) / 2),20,true);
        }
         if ((short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "\uffff".charAt((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel)), x1 + w - bottomCornerWidth, y1 + h - bottomInset, 20);
         }
         
		}
    }
    
    static void paintPanel(Graphics graphics, int index)
    {
    	paintListItems(graphics, index);
    }

    // —— 绘制列表项 —— 绘制面板、标题及两项选择 ——
    private static void paintListItems(Graphics graphics, int index) {
    	
    	int tabType = GameState.frameStyle(index);
    	 
    	if (tabType == 0)
        {
    		paintActivePanel(graphics,index);
        } else if (tabType == 1) {
            paintDetailPanel(graphics,index);
        }
    	
        int labelY = GameState.listY + GameState.topMargin(index);
        
        Graphics graphics2 = graphics;
         int cx = GameState.listX + GameState.listWidth / 2;
         int offset = 0;
         
         if (TextTable.textWidth > TextTable.maxTextWidth) {
             offset = 2;
         }
         int labelX = (cx - (TextTable.captionWidth / 2)) + offset;
         
         if(GameState.kindOf(index) == 6)
         {
        	 TextTable.drawEditCaption(graphics2, labelX, labelY, 2);
         }else
         {
        	 TextTable.drawCaption(graphics2, labelX, labelY, 2);
         }
         
         if(GameState.kindOf(index) ==1)
         {
        	 int y1 = labelY + GameState.captionGap(index) + TextTable.captionHeight;
        	 
        	 int index1 = index;
         	 Graphics graphics3 = graphics;
         	 
         	int font = GameState.panelFont(index);
        	 int font2 = GameState.slotTextId(index,0);
        	 int font3 = GameState.slotTextId(index,1);
        	 
        	 int w = GameState.listWidth /2;
        	 int cx1 = GameState.listX + w;
        	 int x1 = cx1 - (w >> 1);
        	 int x2 = cx1 + (w >> 1);
        	 
        	 GameState.slotState(GameState.currentScreen,0);
        	 GameState.slotState(GameState.currentScreen,1);
        	 
        	 IconRenderer.drawItem(graphics3, font2, x1, y1, font);
        	 IconRenderer.drawItem(graphics3, font3, x2, y1, font);
        	 
        	 if(GameState.selectedSlot[index1] == 0)
        	 {
         		SceneRenderer.drawStateButton(graphics3, x1, y1 + FontMetrics.lineHeight(font) / 2, font2, font); 
        	 }else
        	 {
        		 SceneRenderer.drawStateButton(graphics3, x2, y1 + FontMetrics.lineHeight(font) / 2, font3, font); 
        	 }
         }
         
    }

    private static void paintPanelBackground(Graphics graphics,int index, boolean pasteorSkill) {
    	
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		
		int padding = GameState.sideMargin(panel);
    	int top = GameState.topMargin(panel);
    	int bottom = GameState.bottomMargin(panel);
    	
    	
    	 if(!pasteorSkill)
         {
    		 DisplayInfo.setClip(graphics2, GameState.listX+padding, GameState.listY+top, GameState.listWidth - (padding<<1), GameState.listHeight - top - bottom);
         }
    	 GameScreen.setBounds(graphics2.getClipX(), graphics2.getClipY(), graphics2.getClipWidth(), graphics2.getClipHeight());
    	 
    	 short style = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel);
    	 int corporalPunishment = 0;
         int w2 = 0;
         if ((short) "\uffff".charAt(style) != -1) {
             corporalPunishment = 8;
             w2 = 8;
         }
         
    	 graphics2.setColor("\u0029".charAt(style), "\u0020".charAt(style), "\u0008".charAt(style));
    	 
    	 DisplayInfo.fillRect(graphics2, GameState.offsetX+8, GameState.offsetY+corporalPunishment, GameState.gridX-16, GameState.gridY-corporalPunishment-w2);
    	
    }
	
    private static void paintPanelFrame(Graphics graphics, int index, boolean pasteorSkill) {
    	
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		
		int padding = GameState.sideMargin(panel);
    	int top = GameState.topMargin(panel)-2;
    	int bottom = GameState.bottomMargin(panel)-2;
    	
    	 if(!pasteorSkill)
         {
        	 if(GameState.kindOf(GameState.currentScreen) != 6)
        	 {
           		 DisplayInfo.setClip(graphics2, GameState.listX, GameState.listY+top, GameState.listWidth - 0, GameState.listHeight - top - bottom);
        	 }else
        	 {
        		 DisplayInfo.setClip(graphics2, GameState.listX, GameState.listY+top, GameState.listWidth, DisplayInfo.height);
        	 }
        	 
        	 if(index != 36)
        	 GameScreen.setBounds(graphics2.getClipX(), graphics2.getClipY(), graphics2.getClipWidth(), graphics2.getClipHeight());
    		 
         }
    	 
    	 short style = (short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(panel);
    	 int corporalPunishment = 0;
         int w2 = 0;
         if ((short) "\uffff".charAt(style) != -1) {
             corporalPunishment = 8;
             w2 = 8;
         }
         
         if(GameState.kindOf(GameState.currentScreen) != 6)
         {
        	 paintBoxWithEdges(graphics2,GameState.offsetX+8, GameState.offsetY  + corporalPunishment, GameState.gridX-(8<<1), GameState.gridY -corporalPunishment-w2);
         }else
         {
        	 paintBoxWithEdges(graphics2,GameState.offsetX+8, GameState.offsetY  + corporalPunishment, GameState.gridX-(8<<1), DisplayInfo.height);
         }
    	
    }
    
	private static void paintBoxWithEdges(Graphics graphics2,int x,int y,int w,int h)
	{
    	graphics2.setColor(0x292008);
    	
    	DisplayInfo.fillRect(graphics2, x, y, w, h);
    	
    	for (int i = 0; i < h; i++) {
            DisplayInfo.drawImage(graphics2,424, x, y+i, 20);
        	DisplayInfo.drawImage(graphics2,425, x+ w, y+i, 20+4);
        }
	}
}
