import javax.microedition.lcdui.Graphics;

// Draws animated tiles whose frames lie side by side in a single glyph.
public final class TileDrawer implements GameConstants, Renderable, 
		GameRenderable {

	static void drawTile(Graphics g,int pos,int destX,int destY) {
		drawTileFrame(g,pos,destX,destY,GameController.frameCount);
	}
	
	static void drawTileFrame(Graphics g,int pos,int destX, int destY, 
			int frame) {
		short ti = (short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos);
		int tw = tileSpan(pos);
		int imgDst = frameIndex(pos,frame)*tw;
		DisplayInfo.drawFrameRegion(g,ti,destX,destY,tw,tileHeight(pos),imgDst);
	}

	static void drawTileClipped(Graphics g,int pos,int r,int cc,int f) {
		short ti = (short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos);
		int tw = tileSpan(pos);
		int th = tileHeight(pos);
		int imgDst = frameIndex(pos,f);
		if ((Screen.resources[ti].kind&1) != 0)
			imgDst = reversedFrame(pos,imgDst);
		int tl = r - (tw/2);
		int tu = cc - (th/2);
		imgDst *= tw;
		if (DisplayInfo.mode == 1) {
			g.setClip(tl,tu,tw,th);
			Screen.drawSprite(g,ti,tl-imgDst,tu,20);
		}
		else if (DisplayInfo.mode == 2) {
			g.setClip(r-(th/2),cc-(tw/2),th,tw);
			DisplayInfo.drawRotatedSprite(g,ti,r-(th/2),cc+(tw/2)+imgDst);
		}
		else if (DisplayInfo.mode == 4) {
			g.setClip(r-(th/2),cc-(tw/2),th,tw);
			DisplayInfo.drawRotatedSprite(g,ti,r+(th/2),cc-(tw/2)-imgDst);
		}
	}

	static void drawTileWithBorder(Graphics g, int pos, int l, int u, int f) {
		short ti = (short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos);
		int tw = tileSpan(pos);
		int th = tileHeight(pos);
		if ((Screen.resources[ti].kind&1) != 0)
			f = reversedFrame(pos,f);
		l -= tw/2;
		u -= th/2;
		f *= tw;
		DisplayInfo.setClip(g, l, u, tw, th);
		DisplayInfo.drawImage(g,ti,l-f,u,20);
		DisplayInfo.setClip(g, 0,0,DisplayInfo.width, DisplayInfo.height);
	}

	private static int reversedFrame(int pos, int f) {
		return frameCount(pos) - 1 - f;
	}
	
	static int frameIndex(int pos, int f) {
		int i = f/"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(pos);
		int count = frameCount(pos);
		if ("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(pos) == '\u0001') 
			i = (count-1)-(i % count);
		else if ("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(pos) == '\u0002') 
			i = (count-1)-GameState.cycle(count,i);
		return i;
	}
	
	static int frameCount(int pos) {
		short ti = (short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos);
		int tw = tileSpan(pos);
		return Screen.spriteWidth(ti)/tw;
	}

	static int tileSpan(int pos) {
		int s = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(pos);
		short div;
		if ((div = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(pos)) != -1)
			s = Screen.spriteWidth((short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos))/div;
		else if (s == -1)
			s = Screen.spriteHeight((short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos));
		return s;
	}

	static int tileHeight(int pos) {
		return Screen.spriteHeight((short) "\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u00bd\u0212\u0288\u0112\u006f\u0227\u0272\u02b6\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7\u02b7".charAt(pos));
	}
	
}
