/*
 * Moves two rocks and checks them against the two racers on each update. An inactive rock counts
 * down its timer and then spawns at x 480 moving at 60% of the player's current speed. An active
 * rock moves each update. The player's rock drives the nitrous flag and can bump the player, and
 * the enemy's rock can become the enemy racer's target. render draws only the active rocks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Rock 0 runs on the player's lane and rock 1 on the enemy racer's lane. Each rock has its own
 * random respawn timer.
 */
public final class ObstacleSpawner
{
    private Rock[]     rocks;
    private long[]     spawnTimers;
    private RaceScene player;
    private EnemyRacer enemy;
    
    public ObstacleSpawner(final RaceScene player, final EnemyRacer enemy)
    {
        this.player = player;
        this.enemy = enemy;
        this.rocks = new Rock[2];
        for (int i = 0; i < 2; ++i) 
            this.rocks[i] = new Rock();
        this.spawnTimers = new long[2];
        for (int i = 0; i < 2; ++i) 
            this.spawnTimers[i] = Viewport.getInstance().randomInt(3000, 10000);
    }
    
    /**
     * Returns the fixed value 320 whenever the player's rock is not active.
     */
    public final int getNearestRockX()
    {
        if (this.rocks[0].isActive()) 
            return this.rocks[0].getX();
        return 320;
    }
    
    public final void update(final long delta)
    {
        for (int i = 0; i < 2; ++i)
        {
            if (this.rocks[i].isActive())
            {
                this.rocks[i].advance(delta);
                if (i == 0) 
                {
                    // The flag is raised once the rock's left edge is less than 320 pixels right
                    // of the player's left edge.
                    if (!this.player.isNitrousEnabled() && this.rocks[0].getX() - this.player.getX() < 320) 
                        this.player.setNitrousEnabled(true);
                    // Overlap uses inset edges: the player's right edge minus 6 must pass the
                    // rock's left edge, and the player's left edge plus 12 must stay before the
                    // rock's right edge. Example: a player at x 110 and 40 wide with a rock at x
                    // 140 and 20 wide gives 144 > 140 and 122 < 160, which is a hit. Nitrous is
                    // cleared whenever the first test holds, whether the player is jumping or not.
                    if (this.player.getX() + this.player.getWidth() - 6 > this.rocks[0].getX()) 
                    {
                        // A hit counts only once, because isJumping() blocks repeats. A hit halts
                        // both rocks and resets the enemy racer.
                        if (this.player.getX() + 12 < this.rocks[0].getX() + this.rocks[0].getWidth() && !this.player.isJumping()) 
                        {
                            this.player.bump();
                            for (int j = 0; j < 2; ++j) 
                                this.rocks[j].stop();
                            this.enemy.reset();
                        }
                        this.player.setNitrousEnabled(false);
                    }
                }
                else if (i == 1) 
                {
                    // d is the gap from the enemy's right edge to the rock's left edge. The target
                    // is set only while 32 < d < 96 and the enemy has no target yet.
                    final int d = this.rocks[1].getX() - this.enemy.getX() - this.enemy.getWidth();
                    if (!this.enemy.hasTarget() && d > 32 && d < 96) 
                        this.enemy.setTarget(this.rocks[1]);
                }
            }
            else
            {
                // The timer runs only while the rock is inactive, and any overshoot below zero is
                // dropped when a new delay is drawn.
                this.spawnTimers[i] -= delta;
                if (this.spawnTimers[i] <= 0L) 
                {
                    if (i == 0) 
                        this.rocks[0].spawn(480, this.player.getHomeY(), 0.6f * this.player.getSpeed());
                    else if (i == 1) 
                        this.rocks[1].spawn(480, this.enemy.getHomeY(), 0.6f * this.player.getSpeed());
                    // The delay is drawn at spawn but only counts down after this rock goes
                    // inactive again.
                    this.spawnTimers[i] = Viewport.getInstance().randomInt(3000, 10000);
                }
            }
        }
    }
    
    public final void render(final Graphics g)
    {
        for (int i = 0; i < 2; ++i) 
            if (this.rocks[i].isActive()) 
                this.rocks[i].render(g);
    }
}
