/*
 * Renders one objective slot as a card. The constructor looks up the Objective by id and
 * pre-renders its title, description, reward and status text into images with BitmapFont. Draw
 * later blits the background and these images relative to the position given to setPosition. The
 * completion badge image is a static, so every card shares it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Item card
 */
public final class ItemCard
{
    // Background bitmap
    private Image background;
    
    // Cached stuff
    private Image titleImage;
    private Image descriptionImage;
    private Image rewardImage;
    private Image statusImage;
    
    // Option status
    private static Image completedBadge =
    BitmapFont.get(BitmapFont.DEFAULT).render(Localizer.getInstance().getString(
    "completed"), 0);
    
    // Configuration stuff
    private int posX;
    private int posY;
    
    public ItemCard(int id, int x, int y)
    {
        // The position starts at the origin; setPosition must be called before draw to place the
        // card anywhere else.
        posX = 0;
        posY = 0;
        
        // Prepare the cached elements
        background = (Image)ResourceLoader.getInstance().
        getResource("/img/interfaces/store_item_bg.png");
        // All the text the card shows comes from this objective and is rendered once here, so
        // later progress changes show only on a newly built card.
        Objective obj = RewardSlots.getInstance().getSlot(id);
        
        // Pick the title by objective type
        BitmapFont titleFont = BitmapFont.get(BitmapFont.DEFAULT);
        String title = null;
        // Types outside 0 to 3 leave the title null when it reaches render.
        if (obj.getType() == 0)
            title = "Run Run Run";
        else if (obj.getType() == 1)
            title = "Wall of Stone";
        else if (obj.getType() == 2)
            title = "Acrobatic Show";
        else if (obj.getType() == 3)
            title = "Need for Speed";
        
        titleImage = titleFont.render(title, 0);
        descriptionImage = BitmapFont.get(BitmapFont.TINY).render(Objective.describe(obj), 0);
        rewardImage = BitmapFont.get(BitmapFont.TINY).
                      render(Localizer.getInstance().getString("reward") +
                             obj.getReward() + " G", 0);
        // Completed objectives reuse the shared badge; otherwise progress and target are joined,
        // so 3 and 10 give "3 from 10".
        statusImage = obj.isComplete() ? completedBadge :
                      BitmapFont.get(BitmapFont.DEFAULT).render
                      (
                          String.valueOf(obj.getProgress()) +
                          " from " + obj.getTarget(), 0
                       );
    }
    
    public final void setPosition(int x, int y)
    {
        posX = x;
        posY = y;
    }
    
    public final void draw(Graphics g)
    {
        // Paint the background
        g.drawImage(background, posX, posY, Graphics.LEFT | Graphics.TOP);
        
        // Paint the cached elements
        g.drawImage(titleImage, posX + 10, posY + 1, Graphics.LEFT | Graphics.TOP);
        // Lines stack vertically: the description starts at the title's height and the reward sits
        // below both, all 10 pixels in from the left edge.
        g.drawImage(descriptionImage, posX + 10, posY + titleImage.getHeight(), 
                    Graphics.LEFT | Graphics.TOP);
        g.drawImage(rewardImage, posX + 10, posY + titleImage.getHeight() + descriptionImage.getHeight(),
                    Graphics.LEFT | Graphics.TOP);
        // Anchored by its right edge at x+268 and 2 pixels above the reward line's top, so the
        // status sits right-aligned on the reward row.
        g.drawImage(statusImage, posX + 268, posY + titleImage.getHeight() + descriptionImage.getHeight() - 2,
                    Graphics.RIGHT | Graphics.TOP);
    }
}
