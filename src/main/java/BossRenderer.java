/*
 * Draws the boss with (x, y) at the bottom centre of its sprite and every position shifted by (dx,
 * dy). All its state comes from Battle: the boss sprite, a second sprite under it, up to two tiles
 * at target points, and extras chosen by Battle.levelType (4, 6, 1 and 7).
 */
import javax.microedition.lcdui.Graphics;

public final class BossRenderer
    implements GameConstants, Renderable, GameRenderable
{

    static void drawBoss(Graphics g, int x, int y, int dx, int dy)
    {
        // While Battle.pathState is 2 and Battle.waiting holds, every even phaseTimer frame draws
        // nothing, so the boss blinks.
        if(Battle.pathState == 2 && Battle.waiting && Battle.phaseTimer % 2 == 0)
            return;
        int spriteId = Battle.getLevelSpeed();
        int width = Screen.spriteWidth(spriteId);
        int height = Screen.spriteHeight(spriteId);
        // Left and top put (x, y) at the bottom centre: a 40 by 30 sprite at (100, 200) is drawn
        // from (80, 170).
        int left = x - width / 2;
        int top = y - height;
        if(Battle.levelType == 4)
        {
            g.setClip(0, 0, Screen.width, Screen.height);
            DisplayInfo.drawImage(g, 335, x - width / 6 + dx, y + dy, 10);
        } else
        if(Battle.levelType == 6)
        {
            g.setClip(0, 0, Screen.width, Screen.height);
            Screen.spriteWidth(509);
            int partHeight = Screen.spriteHeight(509);
            // The upper part's point lies partHeight/2 - 4 above y and the lower's the same below,
            // so partHeight 20 gives y - 6 and y + 6.
            int lowerY = (y - 4) + partHeight / 2;
            DisplayInfo.drawImage(g, 509, x + dx, (y + 4) - partHeight / 2 + dy, 3);
            DisplayInfo.drawImage(g, 510, x + dx, lowerY + dy, 3);
        }
        g.setClip(0, 0, Screen.width, Screen.height);
        DisplayInfo.drawImage(g, spriteId, left + dx, top + dy, 20);
        DisplayInfo.drawImage(g, Battle.getLevelSpeedAlt(), left + dx, top + height + dy, 20);
        int markerHalfWidth = Screen.spriteWidth(Battle.sizeIndex) / 2;
        if(Battle.spriteA >= 0)
        {
            int ax = Battle.targetCX;
            int ay = Battle.targetDX;
            boolean isLevelZero = Battle.levelType == 0;
            if(isLevelZero && Battle.unitY == 0)
                drawMarker(g, markerHalfWidth, ax + dx, ay + dy);
            TileDrawer.drawTileWithBorder(g, Battle.spriteA, ax + dx, ay + dy, Battle.unitY);
        }
        if(Battle.spriteB >= 0)
        {
            int bx = Battle.targetAX;
            int by = Battle.targetBX;
            boolean isLevelZero = Battle.levelType == 0;
            if(isLevelZero && Battle.unitX == 0)
                drawMarker(g, markerHalfWidth, bx + dx, by + dy);
            TileDrawer.drawTileWithBorder(g, Battle.spriteB, bx + dx, by + dy, Battle.unitX);
        }
        if(Battle.levelType == 1 && !Battle.isFinished())
        {
            g.setClip(0, 0, Screen.width, Screen.height);
            // Icons stand left of the sprite in steps of an eighth of its width: width 64 puts A
            // at x - 40 and B at x - 48.
            int step = width / 8;
            if(Projectiles.hasSpecialA())
            {
                int iconX = x - (width / 2 + step);
                DisplayInfo.drawImage(g, 165, iconX + dx, y + dy, 36);
                DisplayInfo.drawImage(g, 166, iconX + dx, y + dy, 20);
            }
            if(Projectiles.hasSpecialB())
            {
                int iconX = x - (width / 2 + 2 * step);
                DisplayInfo.drawImage(g, 163, iconX + dx, y + dy, 36);
                DisplayInfo.drawImage(g, 164, iconX + dx, y + dy, 20);
            }
        }
        if(Battle.levelType == 7)
        {
            g.setClip(0, 0, Screen.width, Screen.height);
            DisplayInfo.drawImage(g, 615, (x - (Screen.spriteWidth(615) / 2 + width / 3)) + dx, y + dy, 3);
        }
    }

    private static void drawMarker(Graphics g, int width, int x, int y)
    {
        DisplayInfo.drawImage(g, Battle.sizeIndex, x - width, y, 3);
    }
}
