/*
 * Draws the loading screens: a black intro with title art and a progress bar, a plain bar centred
 * on the field for later loads, and an animated scene with the bar. Every drawing method reads
 * images by index, so loadImages must run first. The static fields ticks, animFrame, barY and
 * barWidth carry state from frame to frame and between the drawing methods.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen implements SharedValues, Constants, GameSettings {
	/**
	 * Index matters: 0 and 1 are the title lines, 4 the bar track, 5 the still fill, 2 and 3 the
	 * bar ends, 6 to 8 the scene, and 9 to 12 the animated fill frames.
	 */
	private static String[] imagePaths = {"/l.png", "/l1.png", "/l2.png", "/l3.png", "/l4.png", "/l5.png", "/l6.png", "/l7.png", "/l8.png", "/l9.png", "/l10.png", "/l11.png", "/l12.png"};
	
	private static Image[] images;
	private static int barWidth;
	private static int ticks;
	/**
	 * Set by drawTitle and drawProgress; drawScroller reuses the value left by the title phase.
	 */
	private static int barY;
	private static int animFrame;

	static {
		boolean[] flags = new boolean[imagePaths.length];
		flags[0] = false;
		flags[1] = false;
		flags[2] = true;
		flags[3] = true;
		flags[4] = true;
		flags[5] = true;
		flags[6] = false;
		flags[7] = false;
		flags[8] = false;
		flags[9] = false;
		flags[10] = false;
		flags[11] = false;
		flags[12] = false;
		
		images = new Image[imagePaths.length];
		
		ticks = 0;
		barY = 0;
		animFrame = 0;
	}

	/**
	 * A failed load is swallowed, leaving later slots null and barWidth unchanged, because
	 * barWidth is set only after every image has loaded.
	 */
	static void loadImages() {
		try {
			for (int i = 0; i < imagePaths.length; i++) {
				images[i] = Image.createImage(imagePaths[i]);
			}
			barWidth = Screen.fieldWidth / 8 * 5;
		} catch (Exception e) {
		}
	}

	static void unloadImages() {
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
	}

	/**
	 * Past 50 percent, ticks rises once per call and step changes every two calls. With four glow
	 * images, steps 0 to 3 show the title with glow 3 down to 0, steps 4 to 7 show the scroller
	 * with glow 0 up to 3, and later steps show it with no glow.
	 */
	static void drawIntro(Graphics graphics, int progress) {
		graphics.setClip(0, 0, Screen.width, Screen.height);
		graphics.setColor(0);
		graphics.fillRect(0, 0, Screen.width, Screen.height);
		barWidth = Screen.width / 8 * 5;

		if (Splash.visible) {
			if (progress > 50) {
				int step = ticks / 2;
				int length = MenuDecor.glowImages.length;

				if (step < length) {
					drawTitle(graphics, progress, length - 1 - step);
				} else {
					int glowIndex = -1;
					if (step < length << 1) {
						glowIndex = step - length;
					}
					drawScroller(graphics, progress, false, glowIndex);
				}

				ticks++;
				return;
			}

			drawTitle(graphics, progress, -1);
		}
	}

	static void drawProgress(Graphics graphics, int progress) {
		graphics.setClip(0, 0, Screen.fieldWidth, Screen.fieldHeight);
		graphics.setColor(0);
		graphics.fillRect(0, 0, Screen.fieldWidth, Screen.fieldHeight);
		barY = Screen.centerY;
		drawBar(graphics, progress, false);
	}

	private static void drawTitle(Graphics graphics, int progress, int glowIndex) {
		int titleHeight = images[0].getHeight();
		int subtitleHeight = images[1].getHeight();
		// Spreads the spare height into five gaps: two above the title, one under it, two before
		// the bar. With height 320 and total 120, gap is 40 and the title starts at y 80.
		int total = titleHeight + images[4].getHeight() + (subtitleHeight << 1);
		int gap;
		int y = (gap = (Screen.height - total) / 5) << 1;

		Screen.drawImage(graphics, images[0], Screen.centerX, y, 17);
		int y2 = y + (titleHeight + gap);
		Screen.drawImage(graphics, images[1], Screen.centerX, y2, 17);
		barY = y2 + (subtitleHeight + (gap << 1));

		if (glowIndex != -1) {
			MenuDecor.tileImage(graphics, MenuDecor.glowImages[glowIndex], Screen.width, Screen.height);
		}

		drawBar(graphics, progress, false);
	}

	private static void drawBar(Graphics graphics, int progress, boolean animated) {
		int startX = Screen.centerX - barWidth / 2;
		
		for (int offset = 0; offset < barWidth; offset = offset + images[4].getWidth()) {
			Screen.drawImage(graphics, images[4], startX + offset, barY, 6);
		}

		// For example, barWidth 150 at 40 percent gives 60 px; the clip below trims the last fill
		// tile to this width.
		int filled = barWidth * progress / 100;
		int imageIndex = 5;
		int[] frames = {9, 10, 11, 12};

		if (animated) {
			imageIndex = frames[animFrame / 3 % frames.length];
		}

		graphics.setClip(startX, 0, filled, Screen.height);
		
		for (int offset = 0; offset < filled; offset = offset + images[imageIndex].getWidth()) {
			Screen.drawImage(graphics, images[imageIndex], startX + offset, barY - 2, 6);
		}

		graphics.setClip(0, 0, Screen.width, Screen.height);
		Screen.drawImage(graphics, images[2], startX + 15, barY, 10);
		Screen.drawImage(graphics, images[3], startX + barWidth - 15, barY, 6);
	}

	static void drawScroller(Graphics graphics, int progress, boolean animated, int glowIndex) {
		try {
			barWidth = Screen.width / 8 * 5;
			int width;
			// Sprite 8 starts one own width in, moves right one pixel every three frames, and
			// stops at screen width minus its width.
			int objectX = Math.min((width = images[8].getWidth()) + animFrame / 3, Screen.width - width);
			animFrame++;
			int wobble = MathUtil.wave(6, animFrame / 6);

			graphics.setColor(7486682);
			graphics.fillRect(0, 0, Screen.width, 47);

			Screen.drawImage(graphics, images[6], Screen.centerX, 47, 17);
			int rowY = 47 + images[6].getHeight();

			int rowImageWidth = images[7].getWidth();
			int[] rowOffsets = {0, -48, 0, -48, 0, -48, 0, -48};

			graphics.setColor(479600);
			graphics.fillRect(0, rowY, Screen.width, Screen.height);
			rowY -= 10;

			for (int idx = 0; idx < rowOffsets.length; idx++) {
				try {
					int offset = MathUtil.wave(3, Math.abs(animFrame + rowOffsets[idx]) / 18);
					Screen.drawImage(graphics, images[7], rowOffsets[idx] + offset, rowY + offset, 20);
					Screen.drawImage(graphics, images[7], rowOffsets[idx] + offset + rowImageWidth, rowY + offset, 20);
					Screen.drawImage(graphics, images[7], rowOffsets[idx] + offset + (rowImageWidth << 1), rowY + offset, 20);

					if (idx == 0) {
						Screen.drawImage(graphics, images[8], objectX, rowY + wobble - 8, 3);
					}

					// Rows step by three quarters of the tile height, so they overlap; drawing
					// stops once a row starts below the field.
					if ((rowY += images[7].getHeight() / 4 * 3) > Screen.fieldHeight) {
						break;
					}
				} catch (Exception e) {
				}
			}

			if (glowIndex != -1) {
				MenuDecor.tileImage(graphics, MenuDecor.glowImages[glowIndex], Screen.width, Screen.height);
			}

			drawBar(graphics, progress, animated);
		} catch (Exception e) {
		}
	}
}
