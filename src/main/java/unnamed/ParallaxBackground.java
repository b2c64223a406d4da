/*
 * Scrolls one background layer made of two copies placed side by side: the forest image at x 0 and
 * its reversed image at x 320. scroll shifts both copies left by the layer speed times the scroll
 * speed. When a copy has fully left the screen on the left, scroll moves it back by twice its
 * width. render draws each pair, primary first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParallaxBackground
{
    private AnimatedSprite[] primaryLayers;
    private AnimatedSprite[] mirrorLayers;
    private float[]          layerSpeeds;
    private float            scrollSpeed;
    
    public ParallaxBackground()
    {
        this.primaryLayers = new AnimatedSprite[1];
        this.mirrorLayers  = new AnimatedSprite[1];
        this.layerSpeeds   = new float[1];
        this.primaryLayers[0] = (AnimatedSprite)AnimatedSprite.create((Image)ResourceLoader.getInstance().getResource("/img/backgrounds/forest.png"), 0, 0);
        this.mirrorLayers[0]  = (AnimatedSprite)AnimatedSprite.create((Image)ResourceLoader.getInstance().getResource("/img/backgrounds/forest_reversed.png"), 320, 0);
        this.layerSpeeds[0] = 0.6f;
        this.scrollSpeed = 0.0f;
    }
    
    public final void setScrollSpeed(final float speed)
    {
        this.scrollSpeed = speed;
    }
    
    public final void scroll(final long time)
    {
        // The scroll speed starts at 0, so nothing moves until setScrollSpeed gives a non-zero
        // value.
        if (this.scrollSpeed == 0.0f) 
            return;
        for (int i = 0; i < this.layerSpeeds.length; ++i)
        {
            // The 0.001 factor turns a per-second speed into pixels over a time given in
            // milliseconds. Example: layer 0.6, speed 500 and 33 ms give 9.9, which is truncated
            // to 9 pixels, so a very short frame can move nothing.
            final float moveDistance = this.layerSpeeds[i] * this.scrollSpeed * time * 0.001f;
            int x1 = this.primaryLayers[i].getX() - (int)moveDistance;
            int x2 = this.mirrorLayers[i].getX() - (int)moveDistance;
            // The wrap adds twice the width: a 320-wide copy at -325 jumps to 315, behind the
            // other copy.
            if (x1 < -this.primaryLayers[i].getWidth()) 
                x1 += this.primaryLayers[i].getWidth() << 1;
            if (x2 < -this.mirrorLayers[i].getWidth()) 
                x2 += this.mirrorLayers[i].getWidth() << 1;
            this.primaryLayers[i].setPosition(x1, this.primaryLayers[i].getY());
            this.mirrorLayers[i].setPosition(x2, this.mirrorLayers[i].getY());
        }
    }
    
    public final void render(final Graphics g)
    {
        for (int i = 0; i < this.layerSpeeds.length; ++i)
        {
            this.primaryLayers[i].render(g);
            this.mirrorLayers[i].render(g);
        }
    }
}
