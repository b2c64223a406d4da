/*
 * Draws a sprite from either an array of separate frame images or one sheet cut into a grid of
 * equal cells, and the sheet being non-null selects the grid path. The constructors fill the
 * Sprite base's frameCount and frame size. render picks the current cell from the base's frame
 * index.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite extends Sprite
{
    protected Image    image;
    protected Image[] frames;
    
    /**
     * Leaves both image sources null for subclasses that set their own image afterwards, as Rock
     * does.
     */
    protected AnimatedSprite(final int x, final int y, final long duration)
    {
        super(x, y, duration);
        this.image = null;
        this.frames = null;
    }
    
    /**
     * The frame size comes from the first image, so the array must hold at least one image.
     */
    public AnimatedSprite(final Image[] frames, final int x, final int y, final long duration)
    {
        this(x, y, duration);
        this.frames = frames;
        super.frameCount  = this.frames.length;
        super.width  = this.frames[0].getWidth();
        super.height = this.frames[0].getHeight();
    }
    
    /**
     * The cell size uses integer division, so a 64-pixel-wide sheet with 3 columns gives cells 21
     * wide and leaves the last pixel unused.
     */
    public AnimatedSprite(final Image img, final int columns, final int rows, 
    		final int x, final int y, final long duration)
    {
        this(x, y, duration);
        this.rows = rows;
        this.image  = img;
        this.columns = columns;
        this.frameCount  = this.columns * this.rows;
        this.width  = this.image.getWidth() / super.columns;
        this.height = this.image.getHeight() / super.rows;
    }
    
    public void render(final Graphics g)
    {
        // A null sheet means frames must be set, or this indexing fails.
        if (this.image == null) 
            g.drawImage(this.frames[super.frame], super.x, super.y, Graphics.TOP|Graphics.LEFT);
        else
        {
            // The frame index maps across columns and then rows. With 4 columns and width 16, frame
            // 5 starts at x = 16 on row 1.
            final int frameX = super.frame % super.columns * super.width;
            final int frameY = super.frame / super.columns * super.height;
            // Transform 0 copies the cell unrotated, anchored at its top-left on the sprite
            // position.
            g.drawRegion(this.image, frameX, frameY, super.width, super.height, 0, super.x, super.y, Graphics.TOP|Graphics.LEFT);
        }
    }
}
