import javax.microedition.lcdui.Graphics;

// Draws animated tiles whose frames lie side by side in a single glyph.
public final class TileDrawer implements GameConstants, Renderable, 
		GameRenderable {

	static void drawTile(Graphics g,int pos,int destX,int destY) {
		drawTileFrame(g,pos,destX,destY,frameCount);
	}
	
	static void drawTileFrame(Graphics g,int pos,int destX, int destY, 
			int frame) {
		short ti = (short) "".charAt(pos);
		int tw = tileSpan(pos);
		int imgDst = frameIndex(pos,frame)*tw;
		GlyphPainter.drawGlyph(g,ti,destX,destY,tw,tileHeight(pos),imgDst);
	}

	static void drawTileClipped(Graphics g,int pos,int r,int cc,int f) {
		short ti = (short) "".charAt(pos);
		int tw = tileSpan(pos);
		int th = tileHeight(pos);
		int imgDst = frameIndex(pos,f);
		if ((Screen.glyphs[ti].flags&1) != 0)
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
			DisplayInfo.drawSpriteAt(g,ti,r-(th/2),cc+(tw/2)+imgDst);
		}
		else if (DisplayInfo.mode == 4) {
			g.setClip(r-(th/2),cc-(tw/2),th,tw);
			DisplayInfo.drawSpriteAt(g,ti,r+(th/2),cc-(tw/2)-imgDst);
		}
	}

	static void drawTileWithBorder(Graphics g, int pos, int l, int u, int f) {
		short ti = (short) "".charAt(pos);
		int tw = tileSpan(pos);
		int th = tileHeight(pos);
		if ((Screen.glyphs[ti].flags&1) != 0)
			f = reversedFrame(pos,f);
		l -= tw/2;
		u -= th/2;
		f *= tw;
		GlyphPainter.setClipRect(g, l, u, tw, th);
		GlyphPainter.drawGlyphRotated(g,ti,l-f,u,20);
		DisplayInfo.drawBorder(g, 0,0,DisplayInfo.clipWidth, DisplayInfo.clipHeight);
	}

	private static int reversedFrame(int pos, int f) {
		return frameCount(pos) - 1 - f;
	}
	
	static int frameIndex(int pos, int f) {
		int i = f/"".charAt(pos);
		int count = frameCount(pos);
		if ("".charAt(pos) == '\u0001') 
			i = (count-1)-(i % count);
		else if ("".charAt(pos) == '\u0002') 
			i = (count-1)-GameState.wrapIndex(count,i);
		return i;
	}
	
	static int frameCount(int pos) {
		short ti = (short) "".charAt(pos);
		int tw = tileSpan(pos);
		return Screen.spanOf(ti)/tw;
	}

	static int tileSpan(int pos) {
		int s = (short) "".charAt(pos);
		short div;
		if ((div = (short) "".charAt(pos)) != -1)
			s = Screen.spanOf((short) "".charAt(pos))/div;
		else if (s == -1)
			s = Screen.heightOf((short) "".charAt(pos));
		return s;
	}

	static int tileHeight(int pos) {
		return Screen.heightOf((short) "".charAt(pos));
	}
	
}
