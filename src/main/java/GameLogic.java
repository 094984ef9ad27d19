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
		SpriteRequests.add(654);
		SpriteRequests.add(252);

		SceneRenderer2.updateSection(5);
		SceneRenderer2.updateSection(6);
		SceneRenderer2.updateSection(8);
		
		SpriteRequests.add(485);
		SpriteRequests.add(336);
		SpriteRequests.add(80);
		SpriteRequests.add(72);
		
		if(Banner.bannerIndex != -1)
			SpriteRequests.add((short)"".charAt(Banner.bannerIndex));
		
		short one = (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0000\u0001\u0002\u0003".charAt(BoardUtils.lookupIndex(stage));
		flags = 38;
		if(one != -1) {
			long two = 1L << ((short)"\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006".charAt(one));
			flags |= two;
		}
	}
	
	static void flushPending()
	{
		if(flags != 0) SpriteLoader.load();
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
	static void saveConfig()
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
				int path=Angles.nodeIds[i];
				int delta=Angles.targets[i]-Angles.progress[i];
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
				Angles.directions[angle]=(byte)(8-Math.abs(Angles.directions[angle]));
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
			int digitHeight=Screen.spriteHeight(498)/10;
			
			for(int i=6,sp=AudioController.digits.length()-1;i>=0&&sp>=0;i--,sp--)
			{
				if(AudioController.counters[i]>0)
				{
					
					AudioController.phases[i]+=AudioController.steps[i];

					if((AudioController.phases[i]+2*Screen.spriteHeight(498))%digitHeight==0)
					{
						AudioController.counters[i]--;
						AudioController.digitsOut[i]=(((AudioController.phases[i]+2*Screen.spriteHeight(498))/digitHeight-1))%10;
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

		
		if(!GameController.isBossPage(GameController.pageIndex)||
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
			int total=AudioController.barWidth()-DisplayInfo.imageWidth(483)-DisplayInfo.imageWidth(516)-DisplayInfo.imageWidth(690);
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

		Particles.update();
		Particles.flush();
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
		if(Angles.hasFlag(angle,32768)) Particles.spawn(18, Angles.posX[angle], Angles.posY[angle], 0, 0);
		else if(!Angles.hasFlag(angle,8))
		{
			int id = Particles.spawn(GameConstants.menuCodes[Angles.team[angle]], Angles.posX[angle], Angles.posY[angle], 0, 0);
			int type = ByteIo.randomInt(3);
			if(id > 0)
			{
				int o = id * 9;
				int i = Particles.variantField(Particles.data[o + 5]);
				if(i != -1) Particles.data[o + i] = type;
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
	static boolean isHiddenStep(int i,int dx)
	{
		if(i<=dx/5)
			if(!(i/3%2==1))
				return true;
		return false;
	}
	/** Distance between two touching units (18 px) and the slack that still counts as touching. */
	private static final int PITCH=294912;
	private static final int TOUCH=PITCH+16384;
	/** Speed (6 px a frame) at which a run rolls back toward a unit of its own colour. */
	private static final int PULL=98304;
	private static int[] order=new int[150];
	private static int[] velocity=new int[150];
	private static boolean[] runStart=new boolean[150];
	private static boolean[] contact=new boolean[150];
	/** Frames until a unit just shot into the chain is checked for a match. */
	private static int[] settle=new int[150];
	private static int popX;
	private static int popY;
	
	/**
	 * Runs the level loader one step a frame while Config.step is set, and the timers of play
	 * once the level is ready.
	 */
	static void tick()
	{
		if(Config.step>=0)
		{
			int page=GameController.pageIndex;
			switch(Config.step)
			{
				case 0:
					// a load that follows a won level (goToNextPage) starts from a clean runtime too
					GameController.setSelection(page,2);
					SceneRenderer3.release();
					Angles.reset();
					loadStage(page);
					Config.advance();
					break;
				case 1:
					prepareStage(page);
					flushPending();
					SceneRenderer3.applyPending();
					break;
				case 2:
				case 3:
				case 4:
					SceneRenderer3.loadImages();
					Config.advance();
					break;
				case 5:
					SceneRenderer3.loadImages();
					break;
				case 6:
					resetEntities();
					Config.advance();
					break;
				case 7:
					saveConfig();
					Config.advance();
					break;
				default:
					BoardUtils.setEntry(page,BoardUtils.roundNumber,TrackPath.stepIndex);
					AudioController.reset();
					Config.step=-1;
					refreshMenu();
					break;
			}
		}
		if(ready)
		{
			updateTimers();
			// the digit strips repeat every 160 px; keep each phase in (-160, 0]
			for(int i=0;i<7;i++)
			{
				while(AudioController.phases[i]>0)
					AudioController.phases[i]-=160;
				while(AudioController.phases[i]<=-160)
					AudioController.phases[i]+=160;
			}
			AudioController.labelOffset=AudioController.offset+8;
			AudioController.iconOffset=AudioController.done?-MathUtil.wave(3,GameController.frameCount>>1):0;
		}
	}
	
	/** State 1: the shooter, the boss, then the chain rolls and its matches are resolved. */
	static void moveUnits()
	{
		Player.update();
		Battle.update();
		if(GameController.state!=1)
			return;
		Projectiles.update();
		HighScores.points++;
		if(HighScores.points%24==0)
			HighScores.totalTime++;
		if(Battle.active)
		{
			if(Player.isBeaten())
				GameController.setMode(6);
			return;
		}
		Angles.running=true;
		
		for(int seg=0;seg<TrackPath.stepIndex;seg++)
			advanceChain(seg);
		for(int u=0;u<150;u++)
			if(Angles.active[u])
				Angles.nodeIds[u]=TrackPath.findNode(Angles.segmentOf(u),Angles.progress[u]);
		updateDirections();
		for(int u=0;u<150;u++)
			if(Angles.active[u])
				placeUnit(u);
		ActiveSlots.rollSlotValues();
		
		for(int u=0;u<150;u++)
		{
			if(contact[u])
			{
				contact[u]=false;
				if(Angles.active[u])
					matchAt(u,true);
			}
			if(settle[u]>0&&--settle[u]==0&&Angles.active[u])
				matchAt(u,false);
		}
		
		for(int u=0;u<150;u++)
		{
			if(Angles.active[u]&&Angles.progress[u]>=TrackPath.getSegmentEnd(Angles.segmentOf(u)))
			{
				if(GameController.subState==0)
					HighScores.statForLabel105++;
				else
					HighScores.statForLabel106++;
				Angles.running=false;
				GameController.setMode(6);
				return;
			}
		}
		
		if(HighScores.score>=BoardUtils.target)
		{
			if(GameController.subState==0)
			{
				if(Angles.countActive()==0)
				{
					Angles.running=false;
					GameController.setMode(2);
				}
			}
			else
			{
				BoardUtils.roundNumber++;
				if(BoardUtils.roundNumber+1>HighScores.statForLabel115)
					HighScores.statForLabel115=BoardUtils.roundNumber+1;
				BoardUtils.setEntry(GameController.pageIndex,BoardUtils.roundNumber,TrackPath.stepIndex);
				AudioController.reset();
				Messenger.send(46);
			}
		}
	}
	
	/**
	 * Rolls the units of one segment. The rearmost run moves as far as BoardUtils.step set its
	 * tail's target; a run whose rear unit has the colour of the unit before the gap rolls back;
	 * other runs wait. Units pushed into each other make room at a limited speed.
	 */
	private static void advanceChain(int seg)
	{
		int n=0;
		for(int u=0;u<150;u++)
		{
			if(Angles.active[u]&&Angles.segmentOf(u)==seg)
			{
				int k=n++;
				while(k>0&&Angles.progress[order[k-1]]>Angles.progress[u])
				{
					order[k]=order[k-1];
					k--;
				}
				order[k]=u;
			}
		}
		if(n==0)
			return;
		int push=Angles.targets[order[0]]-Angles.progress[order[0]];
		int catchUp=Math.max(push,0)+131072;
		int v=push;
		for(int k=0;k<n;k++)
		{
			int u=order[k];
			runStart[u]=k>0&&Angles.progress[u]-Angles.progress[order[k-1]]>TOUCH;
			if(runStart[u])
				v=Angles.team[u]==Angles.team[order[k-1]]?-PULL:0;
			velocity[u]=v;
		}
		int prev=0;
		for(int k=0;k<n;k++)
		{
			int u=order[k];
			int p=Angles.progress[u]+velocity[u];
			if(k>0)
			{
				if(p<prev+PITCH)
					p+=Math.min(prev+PITCH-p,catchUp);
				if(runStart[u]&&velocity[u]<0&&p-prev<=TOUCH)
					contact[u]=true;
			}
			int moved=p-Angles.progress[u];
			Angles.progress[u]=p;
			Angles.targets[u]=p+moved;
			Angles.moving[u]=moved!=0;
			prev=p;
		}
	}
	
	/** Puts unit u on its track: node, position in pixels and heading. */
	static void placeUnit(int u)
	{
		int node=TrackPath.findNode(Angles.segmentOf(u),Angles.progress[u]);
		Angles.nodeIds[u]=node;
		TrackPath.computePositionDefault(node,Angles.progress[u],0,SceneRenderer3.tmpPoint);
		Angles.posX[u]=SceneRenderer3.tmpPoint[0];
		Angles.posY[u]=SceneRenderer3.tmpPoint[1];
		Angles.angle[u]=TrackPath.nodes[node+8];
	}
	
	/** Makes slot u a unit of colour team at distance at on segment seg. */
	static void addUnit(int u,int seg,int at,int team)
	{
		Angles.active[u]=true;
		Angles.clearFlag(u,-1);
		Angles.setFlag(u,seg==0?512:1024);
		Angles.progress[u]=at;
		Angles.targets[u]=at;
		Angles.moving[u]=false;
		Angles.team[u]=team;
		Angles.disguise[u]=team;
		Angles.animIds[u]=-1;
		Angles.frames[u]=0;
		Angles.directions[u]=0;
		settle[u]=0;
		contact[u]=false;
		placeUnit(u);
	}
	
	/** Takes unit u out of play, freeing the power-up it carried. */
	static void release(int u)
	{
		for(int i=0;i<Animator.ownerIds.length;i++)
			if(Animator.ownerIds[i]==u)
				Animator.ownerIds[i]=-1;
		Angles.animIds[u]=-1;
		Angles.clearFlag(u,-1);
		Angles.active[u]=false;
		Angles.moving[u]=false;
		settle[u]=0;
		contact[u]=false;
	}
	
	/** Shot i of the shooter against the boss, its projectiles or the chain; true if it hit. */
	static boolean shotHits(int i)
	{
		int x=Player.unitX[i];
		int y=Player.unitY[i];
		if(Battle.active)
		{
			if(Battle.hitTest(x,y,Player.unitKind[i]))
			{
				Particles.spawn(19,MathUtil.toInt(x),MathUtil.toInt(y),0,0);
				return true;
			}
			return Projectiles.checkTap(x,y);
		}
		int px=MathUtil.toInt(x);
		int py=MathUtil.toInt(y);
		int hit=-1;
		int best=196;
		for(int u=0;u<150;u++)
		{
			if(!Angles.active[u]||Angles.progress[u]<=0||TrackPath.getNodeType(Angles.nodeIds[u])>=5)
				continue;
			int dx=Angles.posX[u]-px;
			int dy=Angles.posY[u]-py;
			if(dx*dx+dy*dy<best)
			{
				best=dx*dx+dy*dy;
				hit=u;
			}
		}
		if(hit<0)
			return false;
		if(Player.unitKind[i]==0)
			insert(hit,i);
		else
			blast(hit,Player.unitKind[i]==1?0:2);
		return true;
	}
	
	/** The laser takes out the aimed unit, the lightning its whole colour group; true if it fired. */
	static boolean zap(boolean group)
	{
		if(Battle.active)
		{
			int bx=MathUtil.toInt(Battle.posX)-Player.x;
			int by=MathUtil.toInt(Battle.posY)-Player.y;
			int t=Math.max(0,MathUtil.toInt(bx*Player.dirX+by*Player.dirY));
			Battle.tryHit(Player.x+MathUtil.toInt(Player.dirX*t),Player.y+MathUtil.toInt(Player.dirY*t));
			for(int d=20;d<Screen.height;d+=20)
				Projectiles.destroyNear(Player.x+MathUtil.toInt(Player.dirX*d),Player.y+MathUtil.toInt(Player.dirY*d));
			return true;
		}
		int u=Player.selectedUnit;
		if(u<0)
			return false;
		int team=Angles.team[u];
		int n=1;
		if(group)
		{
			u=Angles.groupOf(u);
			for(int a=touching(u,1);a!=-1&&Angles.team[a]==team;a=touching(a,1))
				n++;
		}
		HighScores.count=1;
		HighScores.level++;
		n=pop(u,n);
		award(n,10*n,team);
		return true;
	}
	
	/** A unit shot at unit h joins the chain on the side of h it came from. */
	private static void insert(int h,int shot)
	{
		int u=0;
		while(u<150&&Angles.active[u])
			u++;
		if(u==150)
			return;
		int seg=Angles.segmentOf(h);
		Angles.deltaX[h]=Player.unitX[shot]-MathUtil.toFixed(Angles.posX[h]);
		Angles.deltaY[h]=Player.unitY[shot]-MathUtil.toFixed(Angles.posY[h]);
		Angles.distance[h]=Vector.length(Angles.deltaX[h],Angles.deltaY[h]);
		SceneRenderer3.updateOffset(h);
		int sx=Angles.posX[h]+SceneRenderer3.cameraX;
		int sy=Angles.posY[h]+SceneRenderer3.cameraY;
		TrackPath.findPosition(seg,Angles.progress[h]+PITCH,SceneRenderer3.tmpPoint);
		int ax=SceneRenderer3.tmpPoint[0]-sx;
		int ay=SceneRenderer3.tmpPoint[1]-sy;
		TrackPath.findPosition(seg,Angles.progress[h]-PITCH,SceneRenderer3.tmpPoint);
		int bx=SceneRenderer3.tmpPoint[0]-sx;
		int by=SceneRenderer3.tmpPoint[1]-sy;
		boolean ahead=ax*ax+ay*ay<bx*bx+by*by;
		addUnit(u,seg,Angles.progress[h]+(ahead?1:-1),Player.unitColor[shot]);
		settle[u]=4;
		Messenger.post(27);
	}
	
	/** A fireball (reach 0) or an exploding unit (reach 2) takes out unit u and reach units each side. */
	private static void blast(int u,int reach)
	{
		int team=Angles.team[u];
		int first=u;
		int n=1;
		for(int k=0;k<reach;k++)
		{
			int b=touching(first,-1);
			if(b==-1)
				break;
			first=b;
			n++;
		}
		int last=u;
		for(int k=0;k<reach;k++)
		{
			int a=touching(last,1);
			if(a==-1)
				break;
			last=a;
			n++;
		}
		HighScores.count=1;
		HighScores.level++;
		n=pop(first,n);
		award(n,10*n,team);
		Particles.spawn(19,popX,popY,0,0);
	}
	
	/**
	 * Three or more touching units of one colour around u vanish. reaction: the match came from
	 * a gap closing, so the shot's combo grows; otherwise u was just shot in and the run of
	 * scoring shots grows or ends.
	 */
	private static boolean matchAt(int u,boolean reaction)
	{
		int team=Angles.team[u];
		int first=u;
		int n=1;
		for(int b=touching(first,-1);b!=-1&&Angles.team[b]==team;b=touching(first,-1))
		{
			first=b;
			n++;
		}
		for(int a=touching(u,1);a!=-1&&Angles.team[a]==team;a=touching(a,1))
			n++;
		if(n<3)
		{
			if(!reaction)
				HighScores.level=0;
			return false;
		}
		if(reaction)
			HighScores.count++;
		else
		{
			HighScores.count=1;
			HighScores.level++;
		}
		int points=10*n*HighScores.count;
		if(HighScores.level>=6)
			points+=10*HighScores.level;
		if(n>3)
			points+=20*(n-3);
		n=pop(first,n);
		award(n,points,team);
		return true;
	}
	
	/** Scores n units taken out together and shows the points where they were. */
	private static void award(int n,int points,int team)
	{
		HighScores.scoreB+=n;
		HighScores.statForLabel108+=n;
		HighScores.addScore(points);
		drawLabel(points,popX,popY,n>3,team);
		Messenger.post(HighScores.count>1?29:28);
	}
	
	/**
	 * Pops n touching units from first forward, handing their power-ups to the shooter; gives the
	 * number popped and leaves their centre in popX, popY.
	 */
	private static int pop(int first,int n)
	{
		int sx=0;
		int sy=0;
		int done=0;
		for(int u=first;u!=-1&&done<n;done++)
		{
			int next=touching(u,1);
			sx+=Angles.posX[u];
			sy+=Angles.posY[u];
			updateSprite(u);
			collect(u);
			release(u);
			u=next;
		}
		popX=sx/Math.max(done,1);
		popY=sy/Math.max(done,1);
		return done;
	}
	
	/** The shooter takes the power-up unit u carried. */
	private static void collect(int u)
	{
		int icon=Animator.getIconIndex(Angles.animIds[u]);
		if(icon<0)
			return;
		int seg=Angles.segmentOf(u);
		if(icon<3)
		{
			Player.beamTimer=0;
			Player.hitTimer=0;
			Player.shieldTimer=0;
		}
		if(icon==0)
			Player.beamTimer=240;
		else if(icon==1)
			Player.hitTimer=240;
		else if(icon==2)
			Player.shieldTimer=240;
		else if(icon==3)
			Player.flashTimer=240;
		else if(icon==4)
		{
			Player.markTimer=72;
			SceneRenderer3.popupOffset=Angles.progress[u];
			SceneRenderer3.popupId=seg;
			SceneRenderer3.popupVelocity=0;
			SceneRenderer3.popupTimer=SceneRenderer3.frameScales.length-1;
		}
		else if(icon==5)
			Player.chargeTimer=240;
		else
			Player.hit(2);
		SceneRenderer3.setEffect(Angles.progress[u],seg,icon);
		HighScores.statForLabel112++;
		Messenger.post(30);
	}
	
	/** The unit touching u ahead (dir 1) or behind (dir -1) on its segment, or -1. */
	private static int touching(int u,int dir)
	{
		int best=-1;
		int seg=Angles.segmentOf(u);
		int p=Angles.progress[u];
		for(int i=0;i<150;i++)
		{
			if(i==u||!Angles.active[i]||Angles.segmentOf(i)!=seg)
				continue;
			int d=(Angles.progress[i]-p)*dir;
			if(d<0||d>TOUCH||(d==0&&(i-u)*dir<0))
				continue;
			if(best==-1||(Angles.progress[i]-Angles.progress[best])*dir<0||(Angles.progress[i]==Angles.progress[best]&&(i-best)*dir<0))
				best=i;
		}
		return best;
	}
}
