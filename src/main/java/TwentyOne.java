/*
 * Creates the game canvas on the first start and shows it on every start; quit leaves through
 * destroyApp and then notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the game canvas once and quits on request.
 */
public final class TwentyOne extends MIDlet {
    public static TwentyOne instance;
    private GameCanvas canvas;

    public TwentyOne() {
        // The static reference lets other classes reach the MIDlet, as DemoConfig does to read its
        // properties.
        TwentyOne.instance = this;
    }

    protected final void startApp() {
        if (this.canvas == null) {
            this.canvas = new GameCanvas(this);
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }

    public final void quit() {
        this.destroyApp(true);
        this.notifyDestroyed();
    }
}
