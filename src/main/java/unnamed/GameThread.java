package unnamed;

import com.quabenia.piggy.Main;

import java.util.Vector;

/**
 * The main game loop thread. Manages a stack of {@link Screen} instances,
 * transitions between them, limits the frame rate to the one given by
 * {@link Viewport}, and shuts down the platform when no screen is left.
 */
public final class GameThread extends MessageHandler
{
    private static GameThread instance = null;

    /** Whether the game loop keeps running. */
    private boolean running;
    /** Whether the game is paused because the view is not shown. */
    private boolean paused;
    /** The stack of screens from root to active (last element = active screen). */
    private Vector screens;
    /** Number of screens to pop at the start of the next frame. */
    private int pendingPops;

    /** Initializes the thread as running and creates an empty screen stack. */
    protected GameThread()
    {
        running = true;
        paused = false;
        screens = new Vector();
        pendingPops = 0;
    }

    /**
     * Returns the singleton {@code GameThread}, creating it if needed.
     */
    public static synchronized MessageHandler getInstance()
    {
        if (instance == null) instance = new GameThread();
        return instance;
    }

    /**
     * Navigates toward the screen identified by {@code type}. If a screen of
     * that type already exists on the stack, the screens above it are queued
     * for removal and {@link Screen#onShow()} is called on it. Otherwise a new
     * screen is created for the type; types 4 and 5 need the
     * {@link GameScreen} as {@code args[0]}.
     *
     * @param type    the target screen type
     * @param args    constructor arguments for types that need them
     * @param replace if {@code true}, the new screen replaces the current top
     *                screen; if {@code false}, it is pushed above it
     */
    public final void dispatch(int type, Vector args, boolean replace)
    {
        if (screens != null)
        {
            // Check if screen already exists
            boolean exists = false;
            // Finds any screen of this type anywhere in the stack. Null entries are skipped.
            for (int i = 0; !exists && i < screens.size(); i++)
            {
                if (screens.elementAt(i) != null && ((Screen)screens.elementAt(i)).getType() == type)
                    exists = true;
            }

            if (exists)
            {
                // Pop screens above the target screen
                pendingPops = 0;
                boolean found = false;
                // Walks down from the top. Everything above the topmost screen of this type, nulls
                // included, is counted for removal.
                for (int i = screens.size() - 1; i >= 0 & !found; i--)
                {
                    if (screens.elementAt(i) != null)
                    {
                        if (((Screen)screens.elementAt(i)).getType() == type)
                        {
                            // The screen is shown now, but the screens above it are only removed
                            // at the start of the next frame.
                            found = true;
                            ((Screen)screens.elementAt(i)).onShow();
                        }
                        else
                            pendingPops++;
                    }
                    else
                        pendingPops++;
                }
            }
            else
            {
                // Create new screen
                Screen newScreen = null;
                // An unknown type creates nothing, and the call then has no effect.
                switch (type)
                {
                    case 0:
                        newScreen = new DeveloperSplashScreen();
                        break;
                    case 1:
                        newScreen = new TitleScreen();
                        break;
                    case 2:
                        newScreen = new EmptyScreen();
                        break;
                    case 3:
                        newScreen = new GameScreen();
                        break;
                    case 4:
                        // Types 4 and 5 need args[0] to be a GameScreen. Without args nothing is
                        // created.
                        if (args != null && !args.isEmpty())
                            newScreen = new PauseScreen((GameScreen)args.elementAt(0));
                        break;
                    case 5:
                        if (args != null && !args.isEmpty())
                            newScreen = new EndScreen((GameScreen)args.elementAt(0));
                        break;
                    case 6:
                        newScreen = new AboutScreen();
                        break;
                    case 7:
                        newScreen = new HelpScreen();
                        break;
                    case 8:
                        newScreen = new MenuScreen();
                        break;
                    case 9:
                        newScreen = new TrophyScreen();
                        break;
                    case 10:
                        newScreen = new StoreScreen();
                        break;
                    case 11:
                        newScreen = new MainMenuScreen();
                        break;
                }

                if (newScreen != null)
                {
                    // Example: stack [A, B] replaced by C gives [A, B, C], then [A, C, B]. Next
                    // frame B is popped, leaving [A, C]. C gets onEnter and onShow before B
                    // leaves.
                    if (replace)
                    {
                        // Queue the current top for removal and put the new screen beneath it
                        pendingPops++;
                        addScreen(newScreen);

                        // The swap happens only when another screen sits beneath the new one.
                        if (screens.size() > 1)
                        {
                            screens.removeElement(screens.lastElement());
                            screens.insertElementAt(newScreen, screens.size() - 1);
                        }
                        return;
                    }

                    addScreen(newScreen);
                }
            }
        }
    }

    /**
     * Adds {@code screen} to the top of the screen stack, then calls
     * {@link Screen#onEnter()} and {@link Screen#onShow()} on it.
     *
     * @param screen the screen to push
     */
    private void addScreen(Screen screen)
    {
        // A null screen is ignored, so the stack never gains a null this way.
        if (screen == null) return;

        // Pushed before its callbacks run, so onEnter and onShow see it as the top screen.
        screens.addElement(screen);
        screen.onEnter();
        screen.onShow();
    }

    /**
     * Pops the topmost screen from the stack and calls
     * {@link Screen#onShow()} on the new top screen.
     */
    private void popScreen()
    {
        if (screens == null) return;

        if (screens.isEmpty()) return;

        // A null top stops the pop, so queued pops beyond it do nothing.
        if (screens.lastElement() == null) return;

        screens.removeElement(screens.lastElement());

        // The screen now on top is told it is visible again.
        if (!screens.isEmpty() && screens.lastElement() != null)
            ((Screen)screens.lastElement()).onShow();
    }

    /**
     * Main game loop. Ticks at the viewport's frame rate, pops queued screens,
     * pops top screens whose {@link Screen#isActive()} is {@code false},
     * reads input, updates and renders the active screen, and shuts down when
     * the stack is empty.
     */
    public final void run()
    {
        long lastTime = System.currentTimeMillis();
        while (running)
        {
            // Enforce maximum frame rate by sleeping if needed
            long now = System.currentTimeMillis();
            long elapsed = now - lastTime;
            // The frame budget is 1000 / fps in whole milliseconds, so fps must not be 0. At 30
            // fps the budget is 33 ms; 20 ms elapsed sleeps 13.
            if (elapsed < 1000 / Viewport.getInstance().getFrameRate())
            {
                try
                {
                    Thread.sleep(1000 / Viewport.getInstance().getFrameRate() - elapsed);
                }
                catch (InterruptedException ex) { }
            }
            // dt is taken after the sleep, so it includes the sleep.
            long dt = System.currentTimeMillis() - lastTime;
            lastTime = System.currentTimeMillis();

            // Pop pending screens
            for (int i = 0; i < pendingPops; i++) popScreen();
            pendingPops = 0;

            // Pop top screens until one reports isActive()
            boolean hasScreen = false;
            if (!screens.isEmpty())
                hasScreen = screens.lastElement() != null;

            boolean exit = false;
            // Pops every top screen whose isActive() returns false, and stops at the first that
            // returns true. A null top ends the loop.
            while (!screens.isEmpty() && hasScreen && !exit)
            {
                if (!((Screen)screens.lastElement()).isActive())
                    popScreen();
                else
                    exit = true;

                hasScreen = !screens.isEmpty() && screens.lastElement() != null;
            }

            if (!screens.isEmpty() && hasScreen)
            {
                // Get input
                int keyState = GameView.getInstance().pollKeys(dt);
                DragTracker touch = GameView.getInstance().updateTouch(dt);
                Screen currentScreen = (Screen)screens.lastElement();

                // While paused nothing is updated or drawn. The loop only waits for the view to be
                // shown again.
                if (paused)
                {
                    // Paused state
                    if (GameView.getInstance().isShown())
                    {
                        paused = false;
                        Platform.getInstance().resume();
                    }
                }
                else
                {
                    // Process keys
                    currentScreen.onKey(GameView.getInstance().consumeKey());

                    // Update
                    currentScreen.onUpdate(dt, keyState, touch);

                    // Render
                    GameView.getInstance().render(currentScreen);

                    // Check if we lost focus
                    if (!GameView.getInstance().isShown())
                    {
                        paused = true;
                        Platform.getInstance().pause();
                    }
                }
            }
            else
            {
                // An empty stack, or a null on top, ends the loop.
                running = false;
            }
        }

        // Runs once after the loop ends. The MIDlet is notified of destruction last.
        Platform.getInstance().close();
        SaveData.getInstance().close();
        Main.Midlet.notifyDestroyed();
    }
}
