package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The computer-controlled opponent racer. Extends {@link Car} with its own set
 * of acceleration and top-speed values loaded from {@code /data/enemy.json},
 * and tracks a reference to a {@link Rock} to decide when to jump.
 */
public final class EnemyRacer extends Car
{
    /** The rock the enemy is currently approaching, or {@code null}. */
    private Rock target;
    /** The race scene whose distance the enemy is compared against. */
    private RaceScene player;
    /** Helper that is updated every frame together with this enemy. */
    private StateMachine stateMachine;
    /** Background image of the rank board. */
    private Image rankBoard;
    /** Player marker drawn on the rank board. */
    private Image rankPlayer;
    /** Enemy marker drawn on the rank board. */
    private Image rankEnemy;
    /** The x position of the enemy marker on the rank board. */
    private int enemyRankX;
    /** Whether this enemy has pulled more than 100 units ahead in one frame. */
    private boolean finished;

    /**
     * Creates an {@code EnemyRacer} loading all frames from
     * {@code /img/characters/enemy_normal_<n>.png} (n = 0..3) and
     * configuring acceleration and top-speed tables from
     * {@code /data/enemy.json}.
     */
    public EnemyRacer(RaceScene player)
    {
        // Places the car at x = 150, y = 150. Car's field initialisers run right after this call,
        // so its homeY takes this y.
        super(150, 150);
        frameCount = 4;
        frames = new Image[frameCount];
        for (int i = 0; i < frameCount; i++)
        {
            // Needs exactly frameCount images, named with suffixes 0 to 3.
            frames[i] = (Image)ResourceLoader.getInstance().getResource("/img/characters/enemy_normal_" + i + ".png");
        }
        // The bounds come from frame 0 only, so checkTargetReached measures against the first
        // frame's width.
        width = frames[0].getWidth();
        height = frames[0].getHeight();
        // Fills the gear tables inherited from Car. If the file is absent they stay all zero, and
        // acceleration stays 0.
        loadConfig();
        // Built with this racer and ticked once per advance, after the car has moved.
        stateMachine = new StateMachine(this, 0, 0);
        rankBoard = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/rank_board.png");
        rankPlayer = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/rank_player.png");
        rankEnemy = (Image)ResourceLoader.getInstance().getResource("/img/interfaces/rank_enemy.png");
        enemyRankX = 37; // x position of the enemy icon on the rank board
        this.player = player;
        target = null;
        finished = false;
    }

    private void loadConfig()
    {
        try
        {
            JSONObject obj = ResourceLoader.getInstance().getTextResource("/data/enemy.json");
            if (obj != null)
            {
                JSONArray accArr = obj.getJSONArray("Accelerations");
                JSONArray topArr = obj.getJSONArray("TopSpeeds");
                JSONArray minThresholdArr = obj.getJSONArray("MinThresholds");
                JSONArray delayArr = obj.getJSONArray("AnimationDelays");
                // Reads one entry per gear. Each array needs at least six entries, matching Car's
                // six-element tables. An exception partway leaves the earlier gears filled and the
                // rest unchanged.
                for (int i = 0; i < 6; i++)
                {
                    accelerations[i] = accArr.getInt(i);
                    topSpeeds[i] = topArr.getInt(i);
                    minThresholds[i] = minThresholdArr.getInt(i);
                    animationDelays[i] = delayArr.getInt(i);
                }
                // Gear starts at 1, so begin with the first gear's acceleration.
                acceleration = accelerations[0];
                maxNitrous = (float)obj.getDouble("Nitrous");
                nitrousAcc = (float)obj.getDouble("NitrousAcc");
                nitrousRegen = (float)obj.getDouble("NitrousRegen");
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
    }

    public final StateMachine getStateMachine()
    { return stateMachine; }

    public final boolean isFinished()
    { return finished; }

    /** Returns {@code true} while a rock is being watched. */
    public final boolean hasTarget()
    { return target != null; }

    /**
     * Starts a jump when the target rock is within 32 pixels in front of the
     * enemy.
     *
     * @return {@code true} if a jump was started
     */
    public final boolean checkTargetReached()
    {
        boolean jumped = false;
        if (target != null)
        {
            // Gap from the enemy's left edge to the rock. Subtracting width gives the gap from its
            // right edge. Example: rock at 300, x 150, width 120 gives a gap of 30, which
            // triggers.
            int gap = target.getX() - x;
            // There is no lower bound, so a rock already overlapped or passed also triggers.
            if (gap - width <= 32)
            {
                startJump();
                // Set whenever the gap test passes, even if startJump returned false because a
                // bounce was already running.
                jumped = true;
            }
        }
        return jumped;
    }

    /** Assigns {@code t} as the rock to watch and enables nitrous. */
    public final void setTarget(Rock t)
    {
        // Nitrous is available only while a rock is being watched.
        nitrousEnabled = true;
        target = t;
    }

    /** Clears the target rock and disables nitrous. */
    public final void clearTarget()
    {
        nitrousEnabled = false;
        target = null;
    }

    /**
     * Shifts up once the speed lies in the lower part (band 2) of the current
     * gear's range.
     */
    public final void shiftIfReady()
    {
        int currentBand = getSpeedBand();
        // Band 2 is 0 to 70 % of the current gear's range; shiftGear moves up from there.
        if (currentBand == 2) shiftGear();
    }

    /** Resets the enemy to standing still and clears crash velocity. */
    public final void reset()
    {
        // Gear and distance are left as they are; only motion is cleared.
        speed = 0.0f;
        jumpVelocity = 0;
        acceleration = 0.0f;
        setRunning(false);
    }

    @Override
    public final void advance(long dt)
    {
        super.advance(dt);
        stateMachine.apply();
        // Shift the enemy on screen by its lead over the scene's distance
        int diff = (int)distance - (int)player.getDistance();
        x += diff;
        // Set once when a single frame's lead exceeds 100, and never cleared here.
        if (diff > 100) finished = true;
    }

    @Override
    public final void render(Graphics g)
    {
        super.render(g);
        // Board first, so both markers draw on top of it.
        g.drawImage(rankBoard, 6, 6, Graphics.LEFT | Graphics.TOP);
        g.drawImage(rankEnemy, enemyRankX, 24, Graphics.LEFT | Graphics.VCENTER);
        g.drawImage(rankPlayer, 36, 24, Graphics.HCENTER | Graphics.VCENTER);
    }
}
