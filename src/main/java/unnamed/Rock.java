/*
 * A rock obstacle drawn from one image. It stays inactive until spawn places it and sets its
 * speed. advance moves it left by speed times elapsed time and deactivates it once x is below -40.
 * stop zeroes the speed but leaves the rock active and where it is.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Rock extends AnimatedSprite
{
    private boolean active;
    private float rockSpeed;
    
    public Rock()
    {
        super(0, 0, 0L);
        image = (Image)ResourceLoader.getInstance().getResource("/img/objects/rock.png");
        width  = image.getWidth();
        height = image.getHeight();
        active = false;
    }
    
    public final boolean isActive()
    {
        return active;
    }
    
    public final void spawn(int screenWidth, int groundY, float gameSpeed)
    {
        x = screenWidth;
        y = groundY;
        rockSpeed = gameSpeed;
        active = true;
    }
    
    public final void stop()
    {
        rockSpeed = 0.0f;
    }
    
    public final void advance(long delta)
    {
        super.advance(delta);
        float distance = rockSpeed * delta * 0.001f;
        // The distance is truncated each step: speed 300 over 33 ms is 9.9, so the rock moves 9
        // pixels.
        x -= (int)distance;
        if (x < -40) 
            active = false;
    }
    
    public final void render(final Graphics g)
    {
        // The bottom-left anchor makes y the ground line, which is the groundY passed to spawn.
        g.drawImage(image, x, y, Graphics.LEFT|Graphics.BOTTOM);
    }
}
