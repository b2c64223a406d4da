package unnamed;

/**
 * These are identity tokens with no state, compared only by reference.
 */
public final class Slot
{
    public static final Slot SLOT_A = new Slot();
    public static final Slot SLOT_B = new Slot();
    public static final Slot SLOT_C = new Slot();
    public static final Slot SLOT_D = new Slot();
    public static final Slot SLOT_E = new Slot();
    public static final Slot SLOT_F = new Slot();
    public static final Slot SLOT_G = new Slot();
    public static final Slot SLOT_H = new Slot();
    
    protected Slot() { }
}
