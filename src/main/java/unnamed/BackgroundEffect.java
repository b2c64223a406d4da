/*
 * Builds full-viewport overlay images on demand. Execute fills an int buffer with one packed ARGB
 * constant per effect and turns it into an alpha-enabled image the size of the Viewport. It then
 * returns the image whose key matches the inherited value field. The "DarkBG" key instead draws
 * the title background and tiles shadow copies over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * A background effect
 */
public final class BackgroundEffect extends Action
{
    private BackgroundEffect(String key)
    {
        super(key, null);
    }
    
    public static Action createShadow()
    {
        return new BackgroundEffect("Shadow");
    }
    
    public static Action createSepia()
    {
        return new BackgroundEffect("Sepia");
    }
    
   /*
    * Process, then return the result
    */ 
    public final Object execute()
    {
        // Stays null when value matches none of the three keys, so the caller gets null back.
        Image ret = null;
        
        // Create shadow effect
        Image shadow, sepia;
        int[] temp;
        
        // Holds one int per pixel, width times height; a 240 by 320 viewport gives 76800 entries.
        temp = new int[Viewport.getInstance().getWidth() *
                       Viewport.getInstance().getHeight()];
        for (int i = 0; i < temp.length; i++)
            temp[i] = 0x76615054;
        // Passing true makes createRGBImage keep each pixel's alpha byte instead of treating the
        // pixel as opaque.
        shadow = Image.createRGBImage
                 (
                     temp, Viewport.getInstance().getWidth(),
                     Viewport.getInstance().getHeight(),
                     true
                  );
        
        // Create sepia effect
        temp = new int[Viewport.getInstance().getWidth() *
                       Viewport.getInstance().getHeight()];
        for (int i = 0; i < temp.length; i++)
            temp[i] = 0x77EAA854;
        sepia = Image.createRGBImage
                 (
                     temp, Viewport.getInstance().getWidth(),
                     Viewport.getInstance().getHeight(),
                     true
                  );

        // Decide what to belch out
        if (value.equals("Shadow"))
            ret = shadow;
        else if (value.equals("Sepia"))
            ret = sepia;
        else if (value.equals("DarkBG"))
        {
            // createImage(width, height) yields a mutable image, which getGraphics needs. The
            // title bitmap is drawn first so the shadow tiles land on top of it.
            ret = Image.createImage(Viewport.getInstance().getWidth(),
                                    Viewport.getInstance().getHeight());
            ret.getGraphics().drawImage
            (
                (Image)ResourceLoader.getInstance().
                getResource("/img/backgrounds/title.png"),
                0, 0,
                Graphics.TOP | Graphics.LEFT
            );
            // Tiles form a grid of getMarginX() columns by getMarginY() rows, each offset by one
            // whole shadow size. With margins 2 and 1, tiles go at (0,0) and (width,0); a margin
            // of zero draws none.
            for (int i = 0; i < Viewport.getInstance().getMarginX(); i++)
                for (int j = 0; j < Viewport.getInstance().getMarginY(); j++)
                    ret.getGraphics().drawImage
                    (
                        shadow,
                        i * shadow.getWidth(), j * shadow.getHeight(),
                        Graphics.TOP | Graphics.LEFT
                    );
        }
        
        return ret;
    }
}
