/*
 * Builds and replays a level's static scenery from /levels.dat. loadLevel parses the level's
 * records into the flat drawCommands stream, and commandOffsets marks where each top-level record,
 * or section, starts. While it parses, placement entities configure Player, ActiveSlots, Battle
 * and Banner, and path records feed TrackPath or ShadedAreas. drawSection and updateSection walk
 * one section's commands to draw its sprites or register them again with SpriteSet. drawAll and
 * loadBackground paint into the off-screen buffer, so createBuffer must run first, and sections
 * mean something only after loadLevel.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SceneRenderer2
	implements GameConstants, Renderable, GameRenderable
{
	/**
	 * Flat command stream filled by loadLevel. A type-2 header of five ints (2, spriteID, cellW,
	 * amount, background) is followed by a four-int entry (5, x, y, movementType) for each
	 * drawable entity. A type-3 header is four ints (3, darknessOffset, maxEdges, darknessFaces)
	 * with nothing stored after it.
	 */
	private static int []				drawCommands=new int[8192];
	/**
	 * Start index in drawCommands of each top-level record. A section number passed to drawSection
	 * or updateSection indexes this array, so only 16 records per level fit.
	 */
	private static int []				commandOffsets=new int[16];
	/**
	 * Next free slot in drawCommands, which is also the end of the last section.
	 */
	private static int					commandTop=0;
	private static int					offsetCount=0;
	
	public static boolean				loading=false;
	public static Image					buffer=null;
	private static Graphics				bufferGraphics=null;
	
	/**
	 * Membuat buffer render utama dengan ukuran layar.
	 */
	public final static void createBuffer()
	{
		buffer	=Image.createImage(Screen.width,Screen.height);
		bufferGraphics=buffer.getGraphics();
	}
	
	/**
	 * Memuat data level dari resource dan membangun antrian perintah render
	 * berdasarkan entitas, path, dan background gambar yang ditentukan untuk
	 * level tersebut.
	 */
	public final static void loadLevel(int id)
	{
		loading=true;
		
		offsetCount=0;
		TrackPath.reset();
		
		commandTop=0;
		
		// Clearing the whole array makes cells past commandTop read as 0 rather than as commands
		// left from an earlier level.
		for(int i=0;i<drawCommands.length;i++)
			drawCommands[i]=0;
		
		try
		{
			DataInputStream	in;
			
			in=new DataInputStream(
				Game.instance.getClass().getResourceAsStream("/levels.dat"));
			// resourceOffsets gives where level id begins in the shared file. If the first byte
			// there is not 0, no records are read and only the reset state remains.
			in.skipBytes(resourceOffsets[id]);
			
			if(in.read()==0)
			{
				// The int that follows is the record count. An unknown record type consumes only
				// its type byte.
				for(int i=in.readInt();i>0;i--)
				{
					switch(in.read())
					{
						default:
						break;
						
						case 2:
						{
							int					spriteID;
							int					cellW;
							int					amount;
							int					background;
							
							spriteID	=in.readInt();
							cellW		=in.readInt();
							amount		=in.readInt();
							background	=in.readInt();
							
							// Each type-2 record opens a new section.
							commandOffsets[offsetCount++]=commandTop;
							
							drawCommands[commandTop]=2;
							drawCommands[commandTop+1]=spriteID;
							drawCommands[commandTop+2]=cellW;
							drawCommands[commandTop+3]=amount;
							drawCommands[commandTop+4]=background;
							
							commandTop+=5;
							
							// amount counts entity markers, not stored entries. Markers other than
							// 5 read no further bytes, and background-4 entities are consumed
							// without writing a draw entry.
							while(amount>0)
							{
								switch(in.read())
								{
									default:
									case 10:
									case 11:
									case 12:
									break;
									
									case 5:
									{
										int				posX;
										int				posY;
										int				movementType;
										short			size;
										
										posX		=in.readInt();
										posY		=in.readInt();
										movementType=in.readInt();
										// size is read for every entity but used only by the
										// banner case.
										size		=in.readShort();
										
										
										// Background 4 is a placement layer. Its entities set the
										// player start or target, active slots, the boss's size,
										// sprites, position and waypoints, or banners, and they
										// are never drawn.
										if(background==4)
										{
											if(movementType==1)
											{
												Player.x=posX+28;
												Player.y=posY+28
													+5;
											}
											else if(movementType==0)
											{
												Player.targetX=posX+28;
												Player.targetY=posY+28
													+5;
												Player.hasTarget=true;
											}
											else if(movementType==5)
												ActiveSlots.addSlot(
													posX+22,
													posY+22
													+5);
											else if(movementType==2)
											{
												Battle.setSizeIndex(
													290);
												
												Battle.setSpriteIds(
													30,
													31);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==9)
											{
												Battle.setSizeIndex(
													515);
												
												Battle.setSpriteIds(
													32,
													33);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==13)
											{
												Battle.setSizeIndex(
													428);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==8)
											{
												Battle.setSizeIndex(
													256);
												Battle.setPosition(
													posX,posY);
												
												Battle.addWaypoint(
													posX,posY);
											}
											else if(movementType==10)
											{
												Battle.setSizeIndex(
													107);
												
												Battle.setSpriteIds(
													36,
													37);
												
												Battle.setPosition(
													posX,
													posY);
											}
											else if(movementType==6)
											{
												Battle.setSizeIndex(
													353);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==12)
											{
												Battle.setSpriteIds(
													38,
													39);
												Battle.setSizeIndex(
													73);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==7)
											{
												Battle.setSizeIndex(
													58);
												Battle.setPosition(
													posX,posY);
											}
											else if(movementType==4)
											{
												Battle.addWaypoint(
													posX,posY);
											}
											else if(movementType==3)
											{
												Battle.addWaypoint(
													posX,posY);
											}
											else if(movementType==11)
											{
												Banner.addBanner(
													posX,posY,size);
											}
										}
										else
										{
											// Other layers store a draw entry and register the
											// sprite with SpriteSet under the same background and
											// movementType.
											drawCommands[commandTop]=5;
											drawCommands[
												commandTop+1]=posX;
											drawCommands[
												commandTop+2]=posY;
											drawCommands[
												commandTop+3]=movementType;
											commandTop+=4;
											
											SpriteSet.addSprite(
												background,
												movementType);
										}
									}
									break;
								}
								
								amount--;
							}
						}
						break;
						
						case 3:
						{
							int					darknessOffset;
							int					maxEdges;
							int					darknessFaces;
							
							darknessOffset		=in.readInt();
							maxEdges			=in.readInt();
							darknessFaces		=in.readInt();
							
							// Type-3 records also take a section slot, so the section numbers that
							// drawAll uses count them too.
							commandOffsets[offsetCount++]=commandTop;
							
							drawCommands[commandTop]=3;
							drawCommands[commandTop+1]=darknessOffset;
							drawCommands[commandTop+2]=maxEdges;
							drawCommands[commandTop+3]=darknessFaces;
							commandTop+=4;
							
							while(darknessFaces>0)
							{
								switch(in.read())
								{
									default:
									case 10:
									case 11:
									case 12:
									case 3:
									case 2:
									case 5:
									case 4:
									case 8:
									case 0:
									case 1:
									case 7:
									case 6:
									break;
									
									case 9:
									{
										int				posX;
										int				posY;
										int				vertices;
										
										posX	=in.readInt();
										posY	=in.readInt();
										vertices=in.readInt();
										
										// A false flag makes a track segment: an offset, then
										// vertices nodes of three ints each, closed by
										// advanceSegment. A true flag makes a shaded polygon whose
										// points are shifted by posX and posY, and whose third int
										// is read and dropped.
										if(!in.readBoolean())
										{
											TrackPath.setSegmentDelta(
												posX,posY);
											
											while(vertices>0)
											{
												TrackPath.addNode(
													in.readInt(),
													in.readInt(),
													in.readInt(),
													false);
												vertices--;
											}
											TrackPath.advanceSegment();
										}
										else
										{
											ShadedAreas.start();
											
											while(vertices>0)
											{
												int				x;
												int				y;
												
												x	=in.readInt();
												y	=in.readInt();
												in.readInt();
												
												ShadedAreas.addPoint(
													posX+x,
													posY+y);
												
												vertices--;
											}
										}
									}
									break;
								}
								
								darknessFaces=darknessFaces-1;
							}
						}
						break;
					}
				}
			}
			in.close();
			
			// Runs after the stream is closed, so every polygon gathered above is finalised
			// together.
			ShadedAreas.commit();
		}
		catch(IOException e)
		{
			// A read error is only logged. loading is still cleared below, and whatever was parsed
			// stays.
			e.printStackTrace();
		}
		
		loading=false;
	}
	
	/**
	 * Menggambar sprite dari bagian perintah yang dipilih dengan pergeseran
	 * posisi; bagian negatif berarti seluruh perintah.
	 **/
	public final static void drawSection(Graphics buffer,
		int section,int offX,int offY)
	{
		int					start;
		int					end;
		
		// A negative section covers every record. Otherwise the range runs to the next section's
		// start, or to commandTop for the last section. For example, offsets 0, 9 and 13 with
		// commandTop 20 give section 1 the range 9 to 13.
		if(section<0)
		{
			start=0;
			end=commandTop;
		}
		else
		{
			start=commandOffsets[section];
			
			if(section+1==offsetCount)
				end=commandTop;
			else
				end=commandOffsets[section+1];
		}
		
		while(start<end)
		{
			switch(drawCommands[start])
			{
				default:
				// Type-3 headers and any unrecognised value are skipped as four ints.
				case 3:
					start+=4;
				break;
				
				case 2:
				{
					int				count;
					int				background;
					
					count		=drawCommands[start+3];
					background	=drawCommands[start+4];
					
					start+=5;
					
					while(count>0)
					{
						// An entry other than 5 does not move start; it only uses up one of count.
						switch(drawCommands[start])
						{
							default:
							case 10:
							case 11:
							case 12:
							case 3:
							case 2:
							case 4:
							case 0:
							case 1:
							break;
							
							case 5:
							{
								// Stored coordinates are shifted by offX and offY; background and
								// movementType reach SpriteSet exactly as loadLevel stored them.
								SpriteSet.drawSprite(
									buffer,
									background,drawCommands[start+3],
									drawCommands[start+1]+offX,
									drawCommands[start+2]+offY);
								
								start+=4;
							}
							break;
						}
						count--;
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Menggambar bagian 1, 2, 3, dan 5 ke buffer render.
	 **/
	public final static void drawAll()
	{
		Graphics			buffer;
		
		buffer=bufferGraphics;
		
		// Sections 0 and 4 are left out. All four draws go into the off-screen buffer with no
		// offset.
		drawSection(buffer,1,0,0);
		drawSection(buffer,2,0,0);
		drawSection(buffer,3,0,0);
		drawSection(buffer,5,0,0);
	}
	
	/**
	 * Memuat dan menggambar latar belakang dari file JPG berdasarkan ID level.
	 * Lalu akan menggunakan frame fallback jika file tersebut tidak tersedia.
	 **/
	public static void loadBackground(int id)
	{
		Graphics			buffer;
		
		buffer=bufferGraphics;
		try
		{
			String			path;
			
			// A relative name such as 7.jpg resolves against the package of Game.instance's class.
			// If opening or decoding throws, the previous id's image, here 6.jpg, is used instead.
			path=""+Integer.toString(id)+".jpg";
			Image frame;
			InputStream stream;
			try
			{
				stream=Game.instance.getClass().getResourceAsStream(path);
				frame=Image.createImage(stream);
			}
			catch(Exception e)
			{
				String		path2;
				
				path2=""+Integer.toString(id-1)+".jpg";
				stream=Game.instance.getClass().getResourceAsStream(path2);
				frame=Image.createImage(stream);
			}
			stream.close();
			DisplayInfo.drawImage(buffer,frame,0,0,Graphics.TOP|Graphics.LEFT);
			// Requests a collection once the decoded frame has been drawn and is no longer
			// referenced.
			System.gc();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Mendaftarkan kembali sprite dari bagian perintah yang dipilih ke
	 * SpriteSet.
	 **/
	public final static void updateSection(int section)
	{
		int					start;
		int					end;
		
		// Unlike in drawSection, a negative section does nothing here.
		if(section<0)
			return;
		
		start=commandOffsets[section];
		
		if(section+1==offsetCount)
			end=commandTop;
		else
			end=commandOffsets[section+1];
		
		while(start<end)
		{
			switch(drawCommands[start])
			{
				default:
				case 3:
					start+=4;
				break;
				
				case 2:
				{
					int				count;
					int				background;
					
					count=drawCommands[start+3];
					background=drawCommands[start+4];
					
					start+=5;
					
					while(count>0)
					{
						switch(drawCommands[start])
						{
							default:
							case 10:
							case 11:
							case 12:
							break;
							
							case 5:
							{
								// Re-adds each stored entity sprite, repeating the registration
								// that loadLevel made for this section.
								SpriteSet.addSprite(background,
									drawCommands[start+3]);
								start+=4;
							}
							break;
						}
						
						count--;
					}
				}
			}
		}
	}
}
