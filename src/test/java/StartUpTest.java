/*
 * Walks one fresh start all the way to quitting. It passes the language choice on screen 14, the
 * sound choice on screen 15, a tip on screen 1, and the nine-entry main menu on screen 2. Each
 * step waits on or reads a canvas field named by string, so the screen numbers asserted here are
 * the canvas's own values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartUpTest {

    @Test
    public void languageSoundLogosTipsMenuAndExit() throws Exception {
        final GameCanvas canvas = Handset.start(true);
        Handset.waitFor(canvas, "ready", Boolean.TRUE);
        assertEquals(14, Handset.getInt(canvas, "screen"));
        assertEquals("English", Handset.get(canvas.blackText, "text"));
        // SELECT while English is shown switches the game strings to English, which the class-room
        // label then reflects.
        Handset.press(canvas, Handset.SELECT);
        assertEquals("Class Room", GameStrings.classRoomLabel);
        assertEquals(15, Handset.getInt(canvas, "screen"));
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertFalse(canvas.muted);
        Handset.waitFor(canvas, "screen", new Integer(1));
        final TextRenderer tip = (TextRenderer) Handset.get(canvas, "dialogText");
        assertFalse(tip.isComplete());
        // The first left soft key finishes the typing tip at once; only the second moves on to the
        // quote.
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertTrue(tip.isComplete());
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertEquals(GameStrings.quoteText, Handset.get(canvas, "message"));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(2));
        // Both trial flags start on, the values ShowTimeTest's @After method restores.
        assertTrue(DemoConfig.demoEnabled && DemoConfig.upsellEnabled);

        // nine entries, wrapping both ways; the last one exits after a confirmation
        Handset.press(canvas, Handset.LEFT);
        // LEFT from entry 0 wraps to the last entry, index 8.
        assertEquals(8, Handset.getInt(canvas, "subState"));
        Handset.press(canvas, Handset.SELECT);
        assertTrue(((Boolean) Handset.get(canvas, "confirmPending")).booleanValue());
        // The right soft key cancels the exit confirmation and stays on the menu.
        Handset.press(canvas, Handset.RIGHT_SOFT);
        assertFalse(((Boolean) Handset.get(canvas, "confirmPending")).booleanValue());
        Handset.press(canvas, Handset.RIGHT);
        // RIGHT from entry 8 wraps forward to entry 0.
        assertEquals(0, Handset.getInt(canvas, "subState"));
        Handset.press(canvas, Handset.LEFT);
        // Back on entry 8, a second SELECT confirms the exit, after which the display no longer
        // shows the game canvas.
        Handset.press(canvas, Handset.SELECT);
        Handset.press(canvas, Handset.SELECT);
        assertFalse(Handset.display().getCurrent() instanceof GameCanvas);
    }
}
