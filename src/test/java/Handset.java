import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Test helper: starts TwentyOne in MicroEmulator's headless mode on the game's device
 * and presses keys on it by key code.
 */
final class Handset {
    static final int LEFT_SOFT = -21;
    static final int RIGHT_SOFT = -22;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int SELECT = -5;

    /** URLs the game handed to the device. */
    static final Vector requests = new Vector();

    static {
        // A device request arrives as a message starting "MIDlet requests". Everything from its
        // first "http" is recorded.
        Message.addListener(new MessageListener() {
            public void showMessage(final int level, final String title, final String text, final Throwable throwable) {
                if (text != null && text.startsWith("MIDlet requests")) {
                    requests.addElement(text.substring(text.indexOf("http")));
                }
            }
        });
    }

    /** Starts the MIDlet with the record stores kept in files (a fresh set when wipe is true). */
    static GameCanvas start(final boolean wipe) throws Exception {
        return start(wipe, "src/main/jad/TwentyOne.jad");
    }

    static GameCanvas start(final boolean wipe, final String jad) throws Exception {
        if (wipe) {
            // The record stores are kept as files under this folder, so deleting it starts from
            // empty stores.
            delete(new File(System.getProperty("user.home"), ".microemulator"));
        }
        // Cleared so the wait below sees the new instance, not one left from an earlier start.
        TwentyOne.instance = null;
        Headless.main(new String[] { "--rms", "file", "--device", "twentyone/device.xml", "--appclassloader", "system",
                "TwentyOne", "--propertiesjad", jad });
        // Allows up to 10 s for the canvas to be shown and finish its setup.
        final long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (TwentyOne.instance != null && MIDletBridge.getMIDletAccess() != null) {
                final Object current = display().getCurrent();
                if (current instanceof GameCanvas && !((Boolean) get(current, "needsInit")).booleanValue()) {
                    return (GameCanvas) current;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the game did not start");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the screen takes keys, then presses and releases one key and waits until the game has handled it. */
    static void press(final GameCanvas canvas, final int key) throws Exception {
        // Keys pressed before the screen takes them would be lost.
        waitFor(canvas, "ready", Boolean.TRUE);
        final DisplayAccess access = display();
        access.keyPressed(key);
        access.keyReleased(key);
        // An empty call queued behind the key events returns only after they have been handled.
        serially(access.getDisplay(), null, null);
        // Leaves time for the game loop to act on the key.
        Thread.sleep(120);
    }

    static void press(final GameCanvas canvas, final int key, final int times) throws Exception {
        for (int i = 0; i < times; ++i) {
            press(canvas, key);
        }
    }

    /** Goes from the language screen through the sound prompt and the logos to the tips. */
    static void toTips(final GameCanvas canvas) throws Exception {
        press(canvas, SELECT);
        press(canvas, RIGHT_SOFT);
        waitFor(canvas, "screen", new Integer(1));
    }

    static void toMainMenu(final GameCanvas canvas) throws Exception {
        toTips(canvas);
        press(canvas, RIGHT_SOFT);
        waitFor(canvas, "screen", new Integer(2));
    }

    /** A fresh start, then the main menu entry that opens the given screen. */
    static GameCanvas openFromMenu(final int entry, final int screen) throws Exception {
        final GameCanvas canvas = start(true);
        toMainMenu(canvas);
        press(canvas, RIGHT, entry);
        press(canvas, SELECT);
        waitFor(canvas, "screen", new Integer(screen));
        return canvas;
    }

    /** Back on the main menu: Exit Game, confirmed. */
    static void exitGame(final GameCanvas canvas) throws Exception {
        waitFor(canvas, "screen", new Integer(2));
        press(canvas, LEFT);
        press(canvas, SELECT);
        press(canvas, SELECT);
    }

    /**
     * From the main menu to a table: the menu entry, the tagline, the casino and the number of
     * players, through the Free Trial screen while the trial is on.
     */
    static BlackjackScreen sitDown(final GameCanvas canvas, final int entry, final int casino, final int players)
            throws Exception {
        press(canvas, RIGHT, entry);
        press(canvas, SELECT);
        waitFor(canvas, "screen", new Integer(3));
        press(canvas, SELECT);
        waitFor(canvas, "screen", new Integer(4));
        press(canvas, RIGHT, casino);
        press(canvas, SELECT);
        waitFor(canvas, "screen", new Integer(10));
        // The first choice is one player, so players - 1 presses reach the count.
        press(canvas, RIGHT, players - 1);
        press(canvas, SELECT);
        // The Free Trial screen appears only while the trial is on. The left soft key passes it.
        if (DemoConfig.demoEnabled) {
            waitFor(canvas, "screen", new Integer(13));
            press(canvas, LEFT_SOFT);
        }
        waitFor(canvas, "screen", new Integer(5));
        return (BlackjackScreen) get(canvas, "activeGame");
    }

    /** Behind the trial: one round at a table, then Leave Casino from the first menu page with these coins. */
    static void leaveCasino(final GameCanvas canvas, final int coins) throws Exception {
        final BlackjackScreen table = sitDown(canvas, 1, 2, 1);
        waitFor(table, "resultPhase", Boolean.TRUE);
        // Coins are set once the round's result is shown.
        table.setChips(coins);
        press(canvas, RIGHT_SOFT);
        press(canvas, DOWN, 3);
        press(canvas, SELECT);
        waitFor(canvas, "screen", new Integer(6));
    }

    /** Runs a call of the game's on the display's event thread, after the keys pressed before it, and waits for it. */
    static void serially(final Method method, final Object owner) throws Exception {
        serially(display().getDisplay(), method, owner);
    }

    private static void serially(final Display display, final Method method, final Object owner) throws Exception {
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        display.callSerially(new Runnable() {
            public void run() {
                try {
                    if (method != null) {
                        method.setAccessible(true);
                        method.invoke(owner);
                    }
                }
                catch (Throwable e) {
                    failure[0] = e;
                }
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            if (!done[0]) {
                // Waits at most 2 s. A call that takes longer is neither awaited nor reported.
                done.wait(2000);
            }
        }
        if (failure[0] != null) {
            // A failure on the event thread is rethrown here, on the test's thread.
            throw new AssertionError(failure[0]);
        }
    }

    /** The widest run of one colour in any row of an image: with the blank font, the width of the text drawn in it. */
    static int inkWidth(final Image image, final int rgb) {
        // This counts every pixel of the colour in a row, wherever it lies, and alpha is masked
        // off. Rows holding 3 and 4 such pixels apart count as 7.
        final int[] row = new int[image.getWidth()];
        int widest = 0;
        for (int y = 0; y < image.getHeight(); ++y) {
            image.getRGB(row, 0, row.length, 0, y, row.length, 1);
            int count = 0;
            for (int x = 0; x < row.length; ++x) {
                if ((row[x] & 0xFFFFFF) == rgb) {
                    ++count;
                }
            }
            widest = Math.max(widest, count);
        }
        return widest;
    }

    static void waitFor(final Object owner, final String field, final Object value) throws Exception {
        // Up to 60 s. The comparison uses equals, so the value must have the field's boxed type:
        // Integer for int, Boolean for boolean.
        final long end = System.currentTimeMillis() + 60000;
        while (!value.equals(get(owner, field))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(field + " stayed " + get(owner, field) + ", expected " + value);
            }
            Thread.sleep(10);
        }
    }

    static Object get(final Object owner, final String name) throws Exception {
        // A Class as owner reads a static field. Only fields declared in that exact class are
        // found, not inherited ones.
        final Field field = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static int getInt(final Object owner, final String name) throws Exception {
        return ((Integer) get(owner, name)).intValue();
    }

    static void set(final Object owner, final String name, final Object value) throws Exception {
        // Takes an instance only, and only fields declared in its own class.
        final Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void delete(final File file) {
        final File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                delete(children[i]);
            }
        }
        file.delete();
    }
}
