/*
 * The player's car, extending Car with the dashboard HUD: speed and distance readouts, a gear
 * gauge, a speed needle, a nitrous bar and a gear hint image, plus a bump animation and a points
 * popup. The constructor reads per-gear tuning from /data/player.json, applies each unlocked
 * upgrade through applyUpgrade, and then loads rider frames named by the chosen outfit. advance
 * either plays the bump until it ends or runs Car's movement and rebuilds the HUD values. render
 * draws the car and then the HUD, and it needs advance to have run once first, because the
 * readouts are only created there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RaceScene extends Car
{
    private Image meterBoard;
    private NumberDisplay     speedReadout;
    private Image             speedLabel;
    private NumberDisplay     distanceReadout;
    private Image             distanceLabel;
    private NumberDisplay     gauge;
    private Image             gLabel;
    private Image             needle;
    private int               needleX;
    private int               needleBaseX;
    private Image             nosBar;
    private int               nosBarX;
    private int               nosBarEnd;
    private int               nosBarWidth;
    private int               nosFillWidth;
    private Image             gearImage;
    private Image[]           gearImages;
    private Image             obstacleIndicator;
    private NumberDisplay     popup;
    private long              popupTime;
    private long              popupStart;
    private boolean           popupVisible;
    private AnimatedSprite    bumpAnimation;
    private boolean           bumping;
    private boolean           finished;
    private int labelY;
    private int gaugeX;
    private int gaugeY;
    private String riderType;
    
    public RaceScene()
    {
        super(110, 182);
        meterBoard = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/meter_board.png");
        speedLabel = BitmapFont.get(BitmapFont.TINY).render(Localizer.getInstance().getString("speed"), 0);
        distanceLabel = BitmapFont.get(BitmapFont.TINY).render(Localizer.getInstance().getString("distance"), 0);
        gauge = new NumberDisplay(gear, BitmapFont.TITLE, Graphics.HCENTER);
        needle = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/needle.png");
        nosBar = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/nos_bar.png");
        gearImage = null;
        gearImages = new Image[3];
        gearImages[0] = (Image)ResourceLoader.getInstance().getResource("/img/objects/gear_yellow.png");
        gearImages[1] = (Image)ResourceLoader.getInstance().getResource("/img/objects/gear_green.png");
        gearImages[2] = (Image)ResourceLoader.getInstance().getResource("/img/objects/gear_red.png");
        obstacleIndicator = (Image)ResourceLoader.getInstance().getResource("/img/objects/obstacle_indicator.png");

        Image[] bump = new Image[2];
        bump[0] = (Image)ResourceLoader.getInstance().getResource("/img/objects/bumped_0.png");
        bump[1] = (Image)ResourceLoader.getInstance().getResource("/img/objects/bumped_1.png");
        // Two bump frames of 333 ms each. advance ends the bump as soon as frame index 1 is
        // reached.
        bumpAnimation = new AnimatedSprite(bump, 0, 0, 333L);
        finished = false;
        bumping = false;
        
        JSONObject obj;
        try 
        {
        	// If the file is missing, the tuning and frames keep what Car set. A JSONException is
        	// printed and construction goes on with whatever was already filled.
        	if ((obj = ResourceLoader.getInstance().getTextResource("/data/player.json")) != null)
        	{
        		// The array is sized here, but the images are loaded after the upgrades, because
        		// their path needs riderType.
        		frameCount = 4;
        		frames = new Image[frameCount];
        		
        		JSONArray acc = obj.getJSONArray("Accelerations"), top = obj.getJSONArray("TopSpeeds"), min = obj.getJSONArray("MinThresholds"), ani = obj.getJSONArray("AnimationDelays");
        		// Each of the four arrays needs at least six entries, one per gear. A shorter
        		// array throws inside the loop.
        		for (int i = 0; i < 6; i++) 
        		{
        			accelerations[i] = acc.getInt(i);
					topSpeeds[i] = top.getInt(i);
					minThresholds[i] = min.getInt(i);
					animationDelays[i] = ani.getInt(i);
				}
        		acceleration = accelerations[0];
        		
        		maxNitrous = (float)obj.getDouble("Nitrous");
        		nitrousAcc = (float)obj.getDouble("NitrousAcc");
        		nitrousRegen = (float)obj.getDouble("NitrousRegen");
        	}
		} 
        catch (JSONException j) { j.printStackTrace(); }
        
        // riderType is only set by applyUpgrade, so the frame loading below must come after this
        // call.
        UpgradeStore.getInstance().forEachUnlocked(this);
        for (int i = 0; i < frames.length; i++) 
        	frames[i] = (Image)ResourceLoader.getInstance().getResource("/img/characters/rider_"+riderType+"_"+i+".png");
        
        width  = frames[0].getWidth();
        height = frames[0].getHeight();
        
        labelY     = 234;
        gaugeX     = 296;
        // The gauge is placed so that its bottom sits at y 230.
        gaugeY     = 230 - gauge.getHeight();
        nosBarX    = 240;
        nosBarEnd  = 272;
        nosBarWidth = nosBarEnd - nosBarX;
        needleBaseX = 167;
        // Speed is mapped from 300 up to gear 1's top speed onto 0 to 105 pixels. Example: with a
        // top speed of 500, speed 400 gives 0.5 × 105 = 52, so needleX = 219.
        needleX     = needleBaseX + 
                (int)(((speed-300.0f) / (topSpeeds[gear-1]-300.0f)) * 105.0f);
        nosFillWidth = (int)((nitrous / maxNitrous) * nosBar.getWidth());
        gauge.setPosition(gaugeX, gaugeY);
        gLabel = BitmapFont.get(BitmapFont.TINY).render("G", 0);
        popup = new NumberDisplay(0, BitmapFont.TINY);
        popupTime = 0L;
        popupStart = 0L;
        popupVisible = false;
        setRunning(true);
    }
    
    /**
     * Every upgrade overwrites riderType, so the outfit comes from the last one applied. Effect
     * type 1 adds sums[0] to nitrous acceleration and sums[1] to regeneration. Effect type 2 adds
     * sums[0] to every top speed and minimum threshold and sums[1] to every acceleration. Other
     * effect types change only the outfit.
     */
    public final void applyUpgrade(final Upgrade u)
    {
    	riderType = u.getOutfit();
    	
    	if (u.getEffectType() == 1) 
    	{
    		nitrousAcc += u.getSums()[0];
    		nitrousRegen += u.getSums()[1];
		}
    	else if (u.getEffectType() == 2)
    		for (int i = 0; i < 6; i++) 
    		{
    			accelerations[i] += u.getSums()[1];
    			topSpeeds[i] += u.getSums()[0];
    			minThresholds[i] += u.getSums()[0];
    		}
    }
    
    /**
     * A NumberDisplay gets its number when it is built, so a gear change builds a new gauge and
     * places it again. No gauge is rebuilt when the base call returns 1.
     */
    public final int shiftGear()
    {
        final int shift;
        if ((shift = super.shiftGear()) != 1) 
        {
            gauge = new NumberDisplay(gear, BitmapFont.TITLE, Graphics.HCENTER);
            gauge.setPosition(gaugeX, gaugeY);
        }
        return shift;
    }
    
    /**
     * The gauge is always rebuilt after shifting down.
     */
    public final void shiftDown()
    {
        super.shiftDown();
        gauge = new NumberDisplay(gear, BitmapFont.TITLE, Graphics.HCENTER);
        gauge.setPosition(gaugeX, gaugeY);
    }
    
    /**
     * Zeroes motion and hides the popup. While bumping is set, advance stops calling Car's
     * movement and only steps the animation.
     */
    public final void bump()
    {
        speed = 0.0f;
        jumpVelocity = 0;
        acceleration = 0.0f;
        // The animation's bottom edge ends 10 pixels below the car's y, so it overlaps the car.
        bumpAnimation.setPosition(x, y - bumpAnimation.getHeight() + 10);
        popupVisible = false;
        bumping = true;
    }
    
    public final boolean isFinished()
    {
        return finished;
    }
    
    public final int getGear()
    {
        return gear;
    }
    
    /**
     * popupTime and popupStart both take the given time, so the elapsed time counted in advance
     * starts at zero.
     */
    public final void showPopup(final int points, final long time)
    {
        popup = new NumberDisplay(points, BitmapFont.TINY);
        popup.setPosition(x + width - 10, y - height);
        popupTime = time;
        popupStart = time;
        popupVisible = true;
    }
    
    public final void advance(long delta)
    {
        if (bumping) 
        {
            bumpAnimation.advance(delta);
            // The HUD values are frozen during the bump. Once finished is set, isFinished reports
            // the end of the bump.
            if (bumpAnimation.getFrame() == 1) 
            {
                bumpAnimation.setRunning(false);
                finished = true;
            }
        }
        else 
        {
            super.advance(delta);
            // The readouts are rebuilt every frame from truncated values and right-aligned to end
            // at x 74 and x 135, just left of their labels.
            speedReadout = new NumberDisplay((int)speed, BitmapFont.TINY, Graphics.RIGHT);
            speedReadout.setPosition(74, labelY-this.speedLabel.getHeight());
            distanceReadout = new NumberDisplay((int)distance, BitmapFont.TINY, Graphics.RIGHT);
            distanceReadout.setPosition(135, labelY-this.distanceLabel.getHeight());
            gearImage = null;
            
            // Gear 6 never shows a hint. Speed bands 2, 3 and 4 select the yellow, green and red
            // images, and any other band shows none.
            if (gear != 6)
            {
                int speedBand = getSpeedBand();
                if (speedBand == 2) 
                    gearImage = gearImages[0];
                else if (speedBand == 3) 
                    gearImage = gearImages[1];
                else if (speedBand == 4) 
                    gearImage = gearImages[2];
            }
            
            // Higher gears measure from the previous gear's minimum threshold: gear 3 spans
            // minThresholds[1] to topSpeeds[2]. A speed below the lower bound gives a negative
            // offset, which puts the needle left of needleBaseX.
            if (gear == 1) 
                needleX = needleBaseX + (int)(((speed-300.0f) / (topSpeeds[gear-1]-300.0f)) * 105.0f);
            else 
                needleX = needleBaseX + (int)(((speed-minThresholds[gear-2]) / (topSpeeds[gear-1]-minThresholds[gear-2])) * 105.0f);
            
            // The fill drops to 0 when nitrous is zero or negative.
            nosFillWidth = nitrous > 0.0f ? (int)((nitrous / maxNitrous) * nosBar.getWidth()) : 0;
            if (popupVisible) 
            {
                // The popup follows the car and hides once more than 1000 ms have gone by since
                // showPopup.
                popupTime += delta;
                popup.setPosition(x + width - 10, y - height);
                if (popupTime - popupStart > 1000L) 
                    popupVisible = false;
            }
        }
    }
    
    public final void render(final Graphics g)
    {
        super.render(g);
        g.drawImage(meterBoard, 0, Viewport.getInstance().getHeight(), Graphics.LEFT|Graphics.BOTTOM);
        speedReadout.paint(g);
        g.drawImage(speedLabel, 76, labelY, Graphics.LEFT|Graphics.BOTTOM);
        distanceReadout.paint(g);
        g.drawImage(distanceLabel, 137, labelY, Graphics.LEFT|Graphics.BOTTOM);
        gauge.paint(g);
        // Fills the bar's backdrop, 8 pixels tall at y 224, from nosBarX to nosBarEnd.
        g.setColor(15539236);
        g.fillRect(nosBarX, 224, nosBarWidth, 8);
        if (gearImage != null) 
            g.drawImage(gearImage, 297, 82, Graphics.HCENTER|Graphics.VCENTER);
        g.drawImage(needle, needleX, 238, Graphics.LEFT|Graphics.BOTTOM);
        // Anchor 40 is RIGHT|BOTTOM, so the cropped bar is pinned at its bottom-right corner at
        // (269, 213) and grows to the left as nosFillWidth rises.
        g.drawRegion(nosBar, 0, 0, nosFillWidth, nosBar.getHeight(), 0, 269, 213, 40);
        // ObstacleSpawner sets nitrousEnabled while a rock is close ahead, so this marker warns
        // the player above the car.
        if (nitrousEnabled) 
            g.drawImage(obstacleIndicator, x + width / 2, y - height - 3, Graphics.HCENTER|Graphics.BOTTOM);
        if (popupVisible) 
        {
            popup.paint(g);
            g.drawImage(gLabel, popup.getX() + popup.getWidth() + 2, popup.getY(), Graphics.LEFT|Graphics.TOP);
        }
        // Drawn last, so the bump shows over the HUD.
        if (bumping) 
            bumpAnimation.render(g);
    }
}
