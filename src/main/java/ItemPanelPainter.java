import javax.microedition.lcdui.Graphics;

public final class ItemPanelPainter implements GameConstants, Renderable, GameRenderable {

    // —— 渲染入口 —— 负责组织各绘制流程 ——
    static void paintScreen(Graphics graphics) {
        SceneRenderer.drawByState(graphics);
        int n = MenuState.panelType(MenuState.currentPanel);
        if (!SceneRenderer.drawScreen(graphics)) {
            if (n == 2) {
                int i = MenuState.currentPanel;
                Graphics graphics2 = graphics;
                if (MenuState.frameStyle(i) == 0) {
                    paintActivePanel(graphics2,MenuState.currentPanel);
                } else if (MenuState.frameStyle(i) == 1) {
                    paintDetailPanel(graphics2,MenuState.currentPanel);
                }
                
                if(MenuState.isScrollable(i))
                {
            		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
                    int cx = MenuState.listX + MenuState.listWidth / 2;
                    int arrowWidth = MenuState.arrowSize() << 1;
                    if (MenuState.scrollTop[i] > 0) {
                        MenuDecor.drawUpArrow(graphics2, cx, MenuState.listY + MenuState.topMargin(i), 6, 16774248, arrowWidth + 10, 2695176);
                    }
                    if (MenuState.scrollTop[i] < MenuState.itemCount(i) - MenuState.visibleRows) {
                        MenuDecor.drawDownArrow(graphics2, cx, MenuState.listY + MenuState.listHeight - MenuState.bottomMargin(i), 6, 16774248, arrowWidth + 10, 2695176);
                    }
                }
                
                int  index = i;
                Graphics graphics3 = graphics2;
            	int padding = MenuState.sideMargin(index);
            	int top = MenuState.topMargin(index);
            	int bottom = MenuState.bottomMargin(index);
            	int cx = MenuState.listX + MenuState.listWidth / 2;
            	int spReserve = 0;
            	if(MenuState.isScrollable(index))
            	{
            	spReserve = 9;
            	}
            	int itemHeight = MenuState.itemHeight(index,true);
            	int topIndex = MenuState.scrollTop[index];
            	int areaX = MenuState.listX + padding;
            	int areaY = MenuState.listY + top + spReserve;
            	int areaWidth = MenuState.listWidth - padding * 2;
            	int areaHeight = MenuState.listHeight - top - bottom - spReserve * 2;
            	int y = areaY;
            	int textId = -1;
            	
            	int font = MenuState.listFont(index);
            		DisplayInfo.setClip(graphics3, areaX, areaY, areaWidth, areaHeight);
                	
                	
                    for (int row = topIndex; row < topIndex + MenuState.visibleRows; row++) {
                    	boolean isSelected = MenuState.selectedIndex[index] == row;
                    	
                    	textId = MenuState.itemTextId(index,row);
                    	int textWidth = FontMetrics.stringWidth(TextTable.texts[textId], font);
                    	
                    	if (isSelected) {
                    		 DisplayInfo.setClip(graphics3, 0, 0, DisplayInfo.width, DisplayInfo.height);
                             SceneRenderer.drawIconButton(graphics3, cx, y + FontMetrics.height(font) / 2, textId, font);
                             DisplayInfo.setClip(graphics3, areaX, areaY, areaWidth, areaHeight);
                        }

                        MenuState.prepareItem(index, row);
                        IconRenderer.drawItem(graphics3, MenuState.itemTextId(index, row), cx, y, MenuState.listFont(index));
                        y += itemHeight;
                    }
            	
            } else if (n == 3) {
                 paintListItems(graphics, MenuState.currentPanel);
            }else if (n == 1) {
            	paintListItems(graphics, MenuState.currentPanel);
            } else if (n == 4) {
                 paintListItems(graphics, MenuState.currentPanel);
            } else if (n != 5 && n == 6) {
                 paintListItems(graphics, MenuState.currentPanel);
             }
        }
        if (n == 0 || n == 7 || MenuState.currentPanel == 24) {
            Screen.needsRepaint = true;
        }
        if (MenuState.currentPanel != 24)
        {
        	MenuState.needsFullPaint[MenuState.currentPanel] = false;
        }
    }

    // —— 绘制详情面板 —— 背景、边框与标题 ——
    private static void paintDetailPanel(Graphics graphics,int index) {
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		if (MenuState.needsFullPaint[MenuState.currentPanel]) 
		{
			paintPanelBackground(graphics2,panel,true);
		
    	int tabTitle = MenuState.panelType(panel);
    	short title = (short) "".charAt(panel);
    	
    	int y  = MenuState.panelFont(panel);
    	 short k3 = title;
         Graphics graphics3 = graphics2;
         int x1 = MenuState.frameX;
         int y1 = MenuState.frameY;
         int w = MenuState.frameWidth;
         int h = MenuState.frameHeight;
         int x = x1 + w / 2;
         int k = MenuState.topStripHeight(panel);
         int topInset = MenuState.topCornerWidth(panel);
         int y1x = MenuState.sideEdgeWidth(panel);
         int w2 = MenuState.topCornerHeight(panel);
         int bottomInset = MenuState.bottomCornerHeight(panel);
         int k7 =  MenuState.topCornerHeight(panel);
         int k8 = MenuState.bottomStripHeight(panel);
         int k9 = MenuState.bottomCornerWidth(panel);
         
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
             DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1, 20);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)), x1+ topInset, y1, w -(topInset<<1), 20, true);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1 + w - topInset, y1, 20);
         }
         if (k3 != -1) {
             graphics3.setColor(15319043);
             if (GameScreen.hasCustomTitle(panel, MenuState.customTitle)) {
                 TextTable.drawSubstring(graphics3, MenuState.customTitle, 0, MenuState.customTitle.length(), x, y1 + (short) "".charAt((short) "".charAt(panel)), y, 2);
             } else {
                 TextTable.drawText(graphics3, k3, x, y1 + (short) "".charAt((short) "".charAt(panel)), y, 2);
             }
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1 + w2, h - k7 - bottomInset, 20, false);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)),x1+ w,y1 + w2,h - k7 - bottomInset,24,false);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1 + h - bottomInset, 20);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)),x1+ k9,y1 + h - k8,w -(k9<<1),20,true);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1 + w - k9, y1 + h - bottomInset, 20);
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
		if (!MenuState.needsFullPaint[MenuState.currentPanel] && index != 24 && !MenuState.isScrollable(index)) {
			paintPanelFrame(graphics2,panel,false);
		}else
		{
			paintPanelFrame(graphics2,panel,true);
		
    	
    	int tabTitle = MenuState.panelType(panel);
    	short title = (short) "".charAt(panel);
    	
    	int y  = MenuState.panelFont(panel);
    	 short k3 = title;
         Graphics graphics3 = graphics2;
         int x1 = MenuState.frameX;
         int y1 = MenuState.frameY;
         int w = MenuState.frameWidth;
         int h = MenuState.frameHeight;
         int x = x1 + w / 2;
         int k = MenuState.topStripHeight(panel);
         int topInset = MenuState.topCornerWidth(panel);
         int y1x = MenuState.sideEdgeWidth(panel);
         int w2 = MenuState.topCornerHeight(panel);
         int bottomInset = MenuState.bottomCornerHeight(panel);
         int k7 =  MenuState.topCornerHeight(panel);
         int k8 = MenuState.bottomStripHeight(panel);
         int k9 = MenuState.bottomCornerWidth(panel);
         
         
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
             DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1, 20);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 
        	 int left = 0;
        	 
        	 if(panel != 43 && panel != 41)
        	 {
        		 left = Screen.imageWidth(212);
        	  DisplayInfo.drawImage(graphics3, 212, x, y1+6, 3);
        	 }
        	  
        	  int right_x= x+(left/2);
        	  
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)),x1 + topInset, y1, ((w - (k9 << 1)  - left) / 2),20,true);
           	 DisplayInfo.drawTiled(graphics3,618,right_x,y1,((w - (k9 << 1) - left) / 2),20,true);
           	 
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1 + w - topInset, y1, 20);
         }
         if (k3 != -1) {
             graphics3.setColor(15319043);
             if (GameScreen.hasCustomTitle(panel, MenuState.customTitle)) {
                 TextTable.drawSubstring(graphics3, MenuState.customTitle, 0, MenuState.customTitle.length(), x, y1 + (short) "".charAt((short) "".charAt(panel)), y, 2);
             } else {
                 TextTable.drawText(graphics3, k3, x, y1 + (short) "".charAt((short) "".charAt(panel)), y, 2);
             }
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1 + w2, h - k7 - bottomInset, 20, false);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)),x1+ w,y1 + w2,h - k7 - bottomInset,24,false);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1, y1 + h - bottomInset, 20);
         }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 
        	 int left = 0;
        	 
        	 if(panel != 43 && panel != 41)
        	 {
        		 left = Screen.imageWidth(313);
        		 DisplayInfo.drawImage(graphics3, 313, x, y1+h-k8-7, 17);
        	 }
        	  
               	int right_x= x + (left/2);
			
        	 DisplayInfo.drawTiled(graphics3,(short) "".charAt((short) "".charAt(panel)),x1+ k9,y1 + h - k8,((w - (k9 << 1) - left) / 2),20,true);
           	 DisplayInfo.drawTiled(graphics3,161,right_x,y1 + h - k8,((w - (k9 << 1) - left) / 2),20,true);
        }
         if ((short) "".charAt((short) "".charAt(panel)) != -1) {
        	 DisplayInfo.drawImage(graphics3,(short) "".charAt((short) "".charAt(panel)), x1 + w - k9, y1 + h - bottomInset, 20);
         }
         
		}
    }
    
    static void paintPanel(Graphics graphics, int index)
    {
    	paintListItems(graphics, index);
    }

    // —— 绘制列表项 —— 绘制面板、标题及两项选择 ——
    private static void paintListItems(Graphics graphics, int index) {
    	
    	int tabType = MenuState.frameStyle(index);
    	 
    	if (tabType == 0)
        {
    		paintActivePanel(graphics,index);
        } else if (tabType == 1) {
            paintDetailPanel(graphics,index);
        }
    	
        int labelY = MenuState.listY + MenuState.topMargin(index);
        
        Graphics graphics2 = graphics;
         int cx = MenuState.listX + MenuState.listWidth / 2;
         int offset = 0;
         
         if (TextTable.textWidth > TextTable.maxTextWidth) {
             offset = 2;
         }
         int labelX = (cx - (TextTable.captionWidth / 2)) + offset;
         
         if(MenuState.panelType(index) == 6)
         {
        	 TextTable.drawEditCaption(graphics2, labelX, labelY, 2);
         }else
         {
        	 TextTable.drawCaption(graphics2, labelX, labelY, 2);
         }
         
         if(MenuState.panelType(index) ==1)
         {
        	 int y1 = labelY + MenuState.captionGap(index) + TextTable.captionHeight;
        	 
        	 int index1 = index;
         	 Graphics graphics3 = graphics;
         	 
         	int font = MenuState.panelFont(index);
        	 int font2 = MenuState.itemTextId(index,0);
        	 int font3 = MenuState.itemTextId(index,1);
        	 
        	 int w = MenuState.listWidth /2;
        	 int cx1 = MenuState.listX + w;
        	 int x1 = cx1 - (w >> 1);
        	 int x2 = cx1 + (w >> 1);
        	 
        	 MenuState.prepareItem(MenuState.currentPanel,0);
        	 MenuState.prepareItem(MenuState.currentPanel,1);
        	 
        	 IconRenderer.drawItem(graphics3, font2, x1, y1, font);
        	 IconRenderer.drawItem(graphics3, font3, x2, y1, font);
        	 
        	 if(MenuState.selectedIndex[index1] == 0)
        	 {
         		SceneRenderer.drawIconButton(graphics3, x1, y1 + FontMetrics.height(font) / 2, font2, font); 
        	 }else
        	 {
        		 SceneRenderer.drawIconButton(graphics3, x2, y1 + FontMetrics.height(font) / 2, font3, font); 
        	 }
         }
         
    }

    private static void paintPanelBackground(Graphics graphics,int index, boolean pasteorSkill) {
    	
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		
		int padding = MenuState.sideMargin(panel);
    	int top = MenuState.topMargin(panel);
    	int bottom = MenuState.bottomMargin(panel);
    	
    	
    	 if(!pasteorSkill)
         {
    		 DisplayInfo.setClip(graphics2, MenuState.listX+padding, MenuState.listY+top, MenuState.listWidth - (padding<<1), MenuState.listHeight - top - bottom);
         }
    	 GameScreen.markRegion(graphics2.getClipX(), graphics2.getClipY(), graphics2.getClipWidth(), graphics2.getClipHeight());
    	 
    	 short color = (short) "".charAt(panel);
    	 int corporalPunishment = 0;
         int w2 = 0;
         if ((short) "".charAt(color) != -1) {
             corporalPunishment = 8;
             w2 = 8;
         }
         
    	 graphics2.setColor("".charAt(color), "".charAt(color), "".charAt(color));
    	 
    	 DisplayInfo.fillRect(graphics2, MenuState.frameX+8, MenuState.frameY+corporalPunishment, MenuState.frameWidth-16, MenuState.frameHeight-corporalPunishment-w2);
    	
    }
	
    private static void paintPanelFrame(Graphics graphics, int index, boolean pasteorSkill) {
    	
    	Graphics graphics2 = graphics;
		int panel = index;
		DisplayInfo.setClip(graphics2, 0, 0, DisplayInfo.width, DisplayInfo.height);
		
		int padding = MenuState.sideMargin(panel);
    	int top = MenuState.topMargin(panel)-2;
    	int bottom = MenuState.bottomMargin(panel)-2;
    	
    	 if(!pasteorSkill)
         {
        	 if(MenuState.panelType(MenuState.currentPanel) != 6)
        	 {
           		 DisplayInfo.setClip(graphics2, MenuState.listX, MenuState.listY+top, MenuState.listWidth - 0, MenuState.listHeight - top - bottom);
        	 }else
        	 {
        		 DisplayInfo.setClip(graphics2, MenuState.listX, MenuState.listY+top, MenuState.listWidth, DisplayInfo.height);
        	 }
        	 
        	 if(index != 36)
        	 GameScreen.markRegion(graphics2.getClipX(), graphics2.getClipY(), graphics2.getClipWidth(), graphics2.getClipHeight());
    		 
         }
    	 
    	 short color = (short) "".charAt(panel);
    	 int corporalPunishment = 0;
         int w2 = 0;
         if ((short) "".charAt(color) != -1) {
             corporalPunishment = 8;
             w2 = 8;
         }
         
         if(MenuState.panelType(MenuState.currentPanel) != 6)
         {
        	 paintBoxWithEdges(graphics2,MenuState.frameX+8, MenuState.frameY  + corporalPunishment, MenuState.frameWidth-(8<<1), MenuState.frameHeight -corporalPunishment-w2);
         }else
         {
        	 paintBoxWithEdges(graphics2,MenuState.frameX+8, MenuState.frameY  + corporalPunishment, MenuState.frameWidth-(8<<1), DisplayInfo.height);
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
