public final class GameLogic
	implements GameConstants, Renderable
{
	static boolean					ready=false;
	private static long				flags=0;
	
	static void loadStage(int stage)
	{
		int					board;
		
		board=BoardUtils.lookupIndex(stage);
		
		Battle.loadLevel(board);
		Banner.loadBanner(board);
		ActiveSlots.reset();
		SceneRenderer2.loadBackground(stage);
		SceneRenderer2.loadLevel(stage);
	}
	static void prepareStage(int stage)
	{
		SceneRenderer2.drawAll();
		Sound.play(654);
		Sound.play(252);

		SceneRenderer2.updateSection(5);
		SceneRenderer2.updateSection(6);
		SceneRenderer2.updateSection(8);
		
		Sound.play(485);
		Sound.play(336);
		Sound.play(80);
		Sound.play(72);
		
		if(Banner.bannerIndex != -1)
			Sound.play((short)"".charAt(Banner.bannerIndex));
		
		short one = (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003".charAt(BoardUtils.lookupIndex(stage));
		flags = 38;
		if(one != -1) {
			long two = 1L << ((short)"\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006".charAt(one));
			flags |= two;
		}
	}
	
	static void flushPending()
	{
		if(flags != 0) Cleaner.run();
	}
	static void refreshMenu()
	{
		GameController.startGame();
	}
	static void resetEntities()
	{
		if(flags != 0 && flags != 38) Battle.startMove();
		flags = 0;
		TrackPath.buildPoints();
		for(int i=0;i<TrackPath.stepIndex;i++)
		{
			int end=TrackPath.getSegmentEnd(i);
			int pos=end-end/5;
			int k=0;
			// entities are spread over the last fifth of each segment
			while(pos<end)
			{
				int slot=(i<<4)+k;
				TrackPath.findPosition(i,pos,SceneRenderer3.tmpPoint);
				SceneRenderer3.entityData[slot*6]=SceneRenderer3.tmpPoint[0];
				SceneRenderer3.entityData[slot*6+1]=SceneRenderer3.tmpPoint[1];
				SceneRenderer3.entityData[slot*6+3]=4;
				SceneRenderer3.entityData[slot*6+4]=TrackPath.findNode(i,pos);
				SceneRenderer3.entityData[slot*6+5]=Integer.MAX_VALUE;
				setFlag(512,slot);
				SceneRenderer3.slotY[slot]=pos;
				SceneRenderer3.slotX[slot]=0;
				pos+=MathUtil.toFixed(30);
				k++;
			}
		}
		ActiveSlots.loadSlotImages();
		ready=true;
	}
	static void clearSprites()
	{
		Config.save();
	}
	
	public final static void updateDirections()
	{
		for(int i=0;i<150;i++)
		{
			int segment=Angles.segmentOf(i);
			boolean inRange=Angles.targets[i]>=0&&Angles.targets[i]<TrackPath.getSegmentEnd(segment);
			if(Angles.moving[i]&&inRange)
			{
				int path=Angles.segments[i];
				int delta=Angles.targets[i]-Angles.positions[i];
				// beyond this distance only the sign of the delta decides the turn
				if(Math.abs(delta)<=23170)
				{
					TrackPath.computePositionDefault(path,Angles.progress[i],0,SceneRenderer3.tmpPoint);
					int x=SceneRenderer3.tmpPoint[0];
					int y=SceneRenderer3.tmpPoint[1];
					if(x!=Angles.posX[i]||y!=Angles.posY[i])
					{
						if(delta>0)
							turn(i,1);
						else if(delta<0)
							turn(i,-1);
					}
				}
				else
					turn(i,MathUtil.sign(delta));
			}
		}
	}
	
	private static void turn(int angle,int step)
	{
		int abs=Math.abs(step);
		if(step!=0)
		{
			if(step>0)
			{
				int amount=abs;
				if(amount==8)
					amount++;
				Angles.directions[angle]=(byte)((Angles.directions[angle]+amount)%8);
				return;
			}
			int amount=abs;
			if(amount==8)
				amount++;
			Angles.directions[angle]-=amount%8;
			if(Angles.directions[angle]<0)
				Angles.directions[angle]=(byte)(7-Math.abs(Angles.directions[angle]));
		}
	}
	
	public static void refreshScreen()
	{
		ActiveSlots.reset();
	}
	
	public static void showPanel(int fromX,int fromY)
	{
		SpriteSpawner.scatterSprites(3, fromX, fromY, 20,4,2, 32);
		SpriteSpawner.spawnSprites(1, fromX, fromY, 20, 12);
	}
	
	public static void updateTimers()
	{
		if(AudioController.enabled)
		{
			AudioController.digits.setLength(0);
			AudioController.digits.append(String.valueOf(HighScores.bestScore));
			int dx=Screen.spriteHeight(498)/10;
			
			for(int i=6,sp=AudioController.digits.length()-1;i>=0&&sp>=0;i--,sp--)
			{
				if(AudioController.counters[i]>0)
				{
					
					AudioController.phases[i]+=AudioController.steps[i];

					if((AudioController.phases[i]+2*Screen.spriteHeight(498))%dx==0)
					{
						AudioController.counters[i]--;
						AudioController.digitsOut[i]=(((AudioController.phases[i]+2*Screen.spriteHeight(498))/dx-1))%10;
					}
				}
				else if(AudioController.counters[i]==0&&AudioController.active[i])
				{
					if(AudioController.stage[i]==0)
					{
						AudioController.phases[i]++;
					}
					else if(AudioController.stage[i]==1)
					{
						AudioController.phases[i]-=2;
					}
					else if(AudioController.stage[i]==2)
					{
						AudioController.phases[i]++;
						AudioController.active[i]=false;
					}
					AudioController.stage[i]++;
				}
					
			}
		}

		
		if(!GameController.isPageUnlocked(GameController.pageIndex)||
			GameController.subState==1)
		{
			if(AudioController.offset<0&&
				AudioController.offset<-8)
			{
				AudioController.offset+=(HighScores.score>0)?3:0;
			}

			if(AudioController.pos+DisplayInfo.imageWidth(437)/2>=
				AudioController.barRight-DisplayInfo.imageWidth(516)-DisplayInfo.imageWidth(690)&&
				AudioController.speed>5)
			{
				AudioController.speed-=3;
			}
			int total=AudioController.computeLimit()-DisplayInfo.imageWidth(483)-DisplayInfo.imageWidth(516)-DisplayInfo.imageWidth(690);
			if(HighScores.score<BoardUtils.target)
				AudioController.percent=(HighScores.score*100)/BoardUtils.target;
			else
				AudioController.percent=100;
			int limit=(total*AudioController.percent)/100;
			if(AudioController.progress<limit)
			{
				AudioController.progress++;
			}
			if(GameController.subState==0)
			{
				if(HighScores.score>=BoardUtils.target)
					AudioController.done=true;
			}
			else if(GameController.subState==1)
			{
				if(HighScores.score>=BoardUtils.target&&AudioController.progress>=limit)
					AudioController.done=true;
			}
		}
		
		if(AudioController.speed<=5&&
			HighScores.score>=BoardUtils.target)
		{
			if(AudioController.pos<AudioController.barRight)
				AudioController.pos++;
			AudioController.done=true;
		}
		else
			AudioController.pos=AudioController.barX+DisplayInfo.imageWidth(483)+AudioController.progress;
		
		TextRenderer2.flush();
		for(int i=0;i<TrackPath.stepIndex;i++)
		{
			for(int k=0;k<16;k++)
			{
				int slot=(i<<4)+k;
				if(Angles.countActive()==0)
				{
					SceneRenderer3.entityData[slot*6+3]=0;
					continue;
				}
				int prev=(slot%16!=0)?slot-1:slot;
				
				int deltaY=0;
				int gs=slot/16;
				if(gs==0)
				{
					deltaY=Angles.getLevelSpeed(512);
				}
				else if(gs==1)
				{
					deltaY=Angles.getLevelSpeed(1024);
				}
				

				if(!hasFlag(64,slot))
				{
					if(MathUtil.toInt(SceneRenderer3.slotY[slot])-MathUtil.toInt(deltaY)<10&&
						MathUtil.toInt(SceneRenderer3.slotY[slot])-MathUtil.toInt(deltaY)>0)
					{
						if(!hasFlag(1024,slot)&&
							hasFlag(512,slot))
						{
							clearFlag(512,slot);
							setFlag(1024,slot);
							setFlag(128,slot);
							Messenger.post(47);
						}
						
						if(!hasFlag(512,slot))
						{
							if(hasFlag(128,slot))
							{
								SceneRenderer3.slotX[slot]++;
								if(SceneRenderer3.slotX[slot]==3)
								{
									clearFlag(128,slot);
									setFlag(256,slot);
								}
								
							}
							else if(hasFlag(256,slot))
							{
								SceneRenderer3.slotX[slot]--;
								if(SceneRenderer3.slotX[slot]==0)
								{
									resetFlags(slot);
									setFlag(1024,slot);
									Messenger.post(47);
									setFlag(64,slot);
								}
							}
						}
					}
					else if(!hasFlag(512,prev)&&
						hasFlag(128,prev)&&
						SceneRenderer3.slotX[prev]>1&&
						hasFlag(512,slot))
					{
						clearFlag(512,slot);
						setFlag(128,slot);
						SceneRenderer3.slotX[slot]=SceneRenderer3.slotX[prev]-1;
					}
					else if(!hasFlag(512,slot))
					{
						if(hasFlag(128,slot))
						{
							SceneRenderer3.slotX[slot]++;
							if(SceneRenderer3.slotX[slot]==3)
							{
								clearFlag(128,slot);
								setFlag(256,slot);
							}
						}
						else if(hasFlag(256,slot))
						{
							SceneRenderer3.slotX[slot]--;
							if(SceneRenderer3.slotX[slot]==0)
							{
								resetFlags(slot);
								setFlag(512,slot);
							}
						}
					}
					SceneRenderer3.entityData[slot*6+3]=4-SceneRenderer3.slotX[slot];
				}
				else
				{
					if(MathUtil.toInt(SceneRenderer3.slotY[slot])-MathUtil.toInt(deltaY)>30&&
						hasFlag(1024,slot))
					{
						resetFlags(slot);
						setFlag(512,slot);
					}
				}
			}
		}

		Effects2.update();
		Effects2.flush();
		for(int i=0;i<150;i++)
		{
			if(Angles.hasFlag(i,8192))
			{
				Angles.frames[i]++;
				if(Angles.frames[i]/3>=SceneRenderer3.frameScales.length)
				{
					Angles.frames[i]=0;
					Angles.clearFlag(i,8192);
					Angles.setFlag(i,16384);
				}
			}
		}
	}
	
	static int getProgress(int id)
	{
		return Angles.frames[id]/3;
	}
	static void refreshMenuTimers()
	{
		for(int i=0;i<TrackPath.stepIndex;i++)
		{
			
			for(int k=0;k<28;k++)
			{
				
				int slot=i*28+k;

				SceneRenderer3.cellTypes[slot]=MathUtil.toFixed(-k*10);
				if(k<14)
					SceneRenderer3.cellCounts[slot]=k/2;
				else if(k==14)
					SceneRenderer3.cellCounts[slot]=6;
				else
					SceneRenderer3.cellCounts[slot]=k/2-(k-14);
				
				TrackPath.findPosition(i,SceneRenderer3.cellTypes[slot],SceneRenderer3.scratchRow);
				SceneRenderer3.cellPositions[slot<<1]=SceneRenderer3.scratchRow[0];
				SceneRenderer3.cellPositions[(slot<<1)+1]=SceneRenderer3.scratchRow[1];
			}
			
			SceneRenderer3.resetTable[0]=MathUtil.toFixed(15);
			SceneRenderer3.resetTable[TrackPath.stepIndex-1]=MathUtil.mul(MathUtil.div(TrackPath.getSegmentEnd(TrackPath.stepIndex-1),TrackPath.getSegmentEnd(0)),SceneRenderer3.resetTable[0]);
		}
	}
	static void advancePositions()
	{
		
		for(int i=0;i<TrackPath.stepIndex;i++)
		{

			for(
				int k=SceneRenderer3.
				rowStart[i];
				k<28;
				k++)
			{
				
				int slot=i*28+k;
				if(SceneRenderer3.cellTypes[slot]==-1)
					continue;
				SceneRenderer3.cellTypes[slot]+=SceneRenderer3.resetTable[i];
				if(TrackPath.getSegmentEnd(i)-SceneRenderer3.cellTypes[slot]<=0)
				{
					SceneRenderer3.cellTypes[slot]=-1;
					SceneRenderer3.rowStart[i]=++SceneRenderer3.rowStart[i]%28;
					if(SceneRenderer3.rowStart[i]==27)
						SceneRenderer3.rowFlags[i]=true;
					if(SceneRenderer3.rowFlags[0]&&SceneRenderer3.rowFlags[TrackPath.stepIndex-1])
						GameController.setMode(1);
				}
				else
				{
					TrackPath.findPosition(i,SceneRenderer3.cellTypes[slot],SceneRenderer3.scratchRow);
					SceneRenderer3.cellPositions[slot<<1]=MathUtil.toFixed(SceneRenderer3.scratchRow[0]);
					SceneRenderer3.cellPositions[(slot<<1)+1]=MathUtil.toFixed(SceneRenderer3.scratchRow[1]);
				}
			}
		}
	}
	
	public static boolean hasFlag(int flag,int slot)
	{
		return ((SceneRenderer3.entityData[slot
			*6+2]&flag)!=0)?
			true:false;
	}
	private static void setFlag(int flag,int slot)
	{
		SceneRenderer3.entityData[slot
			*6+2]|=flag;
	}
	private static void clearFlag(int flag,int slot)
	{
		SceneRenderer3.entityData[slot
			*6+2]&=~flag;
	}
	private static void resetFlags(int slot)
	{
		SceneRenderer3.entityData[slot
				*6+2]=0;
	}
	static void updateSprite(int angle)
	{
		if(Angles.hasFlag(angle,32768)) Effects2.spawn(18, Angles.posX[angle], Angles.posY[angle], 0, 0);
		else if(!Angles.hasFlag(angle,8))
		{
			int id = Effects2.spawn(GameConstants.menuCodes[Angles.team[angle]], Angles.posX[angle], Angles.posY[angle], 0, 0);
			int type = ByteIo.randomInt(3);
			if(id > 0)
			{
				int o = id * 9;
				int i = Effects2.findSlot(Effects2.data[o + 5]);
				if(i != -1) Effects2.data[o + i] = type;
			}
		}
				
	}
	static void drawLabel(int index,int dstX,int dstY,boolean score,int color)
	{
		if(Battle.active)
			return;
		int iconOffset=FontMetrics.charWidth(TextDrawer.labels[0].charAt(0));
		int width=iconOffset;
		
		boolean hasCombo=false;
		boolean hasLevel=false;
		int levelRel=(HighScores.level-6);

		if(HighScores.count>1)
		{
			width+=iconOffset;
			hasCombo=true;
		}
		else if(levelRel>=0&&
			HighScores.count==1)
		{
			width+=iconOffset;
			hasLevel=true;
		}

		if(score)
			width+=iconOffset;
		int x=DisplayInfo.mapX(dstX,dstY);
		int y=DisplayInfo.mapY(dstX,dstY);

		if((DisplayInfo.flags&1)!=0)
		{

			if(y+width>DisplayInfo.width)
				y=DisplayInfo.width-(width<<1);
		}
		else if((DisplayInfo.flags&2)!=0||
			(DisplayInfo.flags&4)!=0)
		{

			if(x+width>DisplayInfo.width)
				x=DisplayInfo.width-width;
		}

		TextTable.args[0]=index;
		SceneRenderer3.textBuffer=TextTable.getText(251);
		TextRenderer2.drawText(x,y,
			SceneRenderer3.textBuffer,color,0,color);

		if(hasCombo)
		{
			
			TextTable.args[0]=HighScores.count;
			SceneRenderer3.textBuffer=TextTable.getText(253);
			x=DisplayInfo.shiftX(x,iconOffset);
			y=DisplayInfo.shiftY(y,iconOffset);
			TextRenderer2.drawText(x,y,
				SceneRenderer3.textBuffer,-1,0,color);
		}
		else if(hasLevel)
		{
			TextTable.args[0]=HighScores.level;
			SceneRenderer3.textBuffer=TextTable.getText(252);
			x=DisplayInfo.shiftX(x,iconOffset);
			y=DisplayInfo.shiftY(y,iconOffset);
			TextRenderer2.drawText(x,y,
				SceneRenderer3.textBuffer,-1,0,color);
		}
		
		if(score)
		{
			x=DisplayInfo.shiftX(x,iconOffset);
			y=DisplayInfo.shiftY(y,iconOffset);
			TextRenderer2.drawText(x,y,
				TextTable.glyphs[15],-1,0,color);
		}
	}
	static boolean isVisibleStep(int i,int dx)
	{
		if(i<=dx/5)
			if(!(i/3%2==1))
				return true;
		return false;
	}
	static void tick()
	{
		// skeleton
	}
	static void moveUnits()
	{
		// skeleton
	}
}
