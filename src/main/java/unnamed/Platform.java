/*
 * Abstract audio controller whose shared instance comes from AudioManager.getInstance. Subclasses
 * supply loading, playback, pause, resume and close, while this class holds the enabled flag and
 * the volume values.
 */
package unnamed;

public abstract class Platform
{
    protected boolean enabled;
    protected int volume;
    protected int defaultVolume;
    
    public static synchronized Platform getInstance()
    {
        return AudioManager.getInstance();
    }
    
    public abstract void close();
    
    public abstract void resume();
    
    public abstract void pause();
    
    public final boolean isEnabled()
    {
        return enabled;
    }
    
    public final int getDefaultVolume()
    {
        return defaultVolume;
    }
    
    /**
     * Not final, so a subclass may override it to react when sound is switched on or off.
     */
    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public abstract void playMusic();
    
    public abstract void playSound(final String path);
    
    public abstract void loadMusic(final String path);
    
    public abstract void loadSound(final String path);
}
