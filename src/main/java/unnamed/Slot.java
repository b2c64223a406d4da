/*
 * Distinct marker objects, compared by identity, that name kinds of stored data and resources. The
 * class is final, so only code in this package can make more of them.
 */
package unnamed;

public final class Slot
{
    public static final Slot SAVE_DATA = new Slot();
    public static final Slot SOUND = new Slot();
    public static final Slot TEXT = new Slot();
    public static final Slot IMAGE = new Slot();
    public static final Slot FONT_DIGITS = new Slot();
    public static final Slot FONT = new Slot();
    public static final Slot LANGUAGE = new Slot();
    public static final Slot LOAD_SOUND = new Slot();
    
    protected Slot() { }
}
