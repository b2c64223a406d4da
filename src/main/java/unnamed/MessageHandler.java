/*
 * Abstract dispatcher whose shared instance is whatever GameThread.getInstance returns.
 */
package unnamed;

import java.util.Vector;

public abstract class MessageHandler implements Runnable
{
    public static synchronized MessageHandler getInstance()
    {
        return GameThread.getInstance();
    }
    
    public abstract void dispatch(final int type, final Vector args, final boolean replace);
}
