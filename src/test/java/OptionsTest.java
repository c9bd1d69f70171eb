/*
 * Drives the game canvas through the Handset helper to check three menu screens. A layout option
 * must survive an exit and a fresh start. Help pages must wrap from the first page to the last and
 * back. Key sequences on the about screen must set two flags, which leaving the screen clears.
 * Each test opens its screen with Handset.openFromMenu, presses keys, then reads canvas fields
 * named by string through Handset.get and Handset.getInt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest {

    /**
     * Presses each key code in array order, one press per entry, the way a code is typed on the
     * about screen.
     */
    private static void typeOnAbout(final GameCanvas canvas, final int[] keys) throws Exception {
        for (int i = 0; i < keys.length; ++i) {
            Handset.press(canvas, keys[i]);
        }
    }

    @Test
    public void theSwappedControlHandHoldsAfterARestart() throws Exception {
        GameCanvas canvas = Handset.openFromMenu(5, 9);
        Handset.press(canvas, Handset.RIGHT);
        // RIGHT on this screen flips the layout at once, before the setting is confirmed with the
        // soft keys.
        assertTrue(canvas.isLayoutFlipped());
        Handset.press(canvas, Handset.DOWN);
        Handset.press(canvas, Handset.RIGHT);
        Handset.waitFor(GameStrings.class, "classRoomLabel", "Sala de lecciones");
        Handset.press(canvas, Handset.LEFT);
        Handset.press(canvas, Handset.RIGHT_SOFT);
        // After the right soft key the canvas is still on screen 9, the same number passed to
        // openFromMenu.
        assertEquals(9, Handset.getInt(canvas, "screen"));
        Handset.press(canvas, Handset.LEFT_SOFT);
        Handset.exitGame(canvas);

        canvas = Handset.start(false);
        // A new canvas from a fresh start already reports the flipped layout, so the choice
        // outlived the exit.
        assertTrue(canvas.isLayoutFlipped());
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertEquals(14, Handset.getInt(canvas, "screen"));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        assertEquals(15, Handset.getInt(canvas, "screen"));
        // StartUpTest uses the left soft key on screen 15 to leave sound on; here the right soft
        // key does it, so the flipped layout also swaps the soft keys.
        Handset.press(canvas, Handset.RIGHT_SOFT);
        assertFalse(canvas.muted);
    }

    @Test
    public void helpPagesWrapAtBothEnds() throws Exception {
        final GameCanvas canvas = Handset.openFromMenu(6, 11);
        assertEquals(GameStrings.introductionText, Handset.get(canvas, "message"));
        // LEFT from the introduction goes to subState 3 and the show-time page, so the pages wrap
        // backward to the last one.
        Handset.press(canvas, Handset.LEFT);
        assertEquals(3, Handset.getInt(canvas, "subState"));
        assertEquals(GameStrings.showTimeText, Handset.get(canvas, "message"));
        Handset.press(canvas, Handset.RIGHT);
        assertEquals(GameStrings.introductionText, Handset.get(canvas, "message"));
        // RIGHT from the last page already returned to the introduction; two more presses from
        // there reach the practice-mode page.
        Handset.press(canvas, Handset.RIGHT, 2);
        assertEquals(GameStrings.practiceModeText, Handset.get(canvas, "message"));
    }

    @Test
    public void aboutShowsTheVersionAndTheHiddenCodesTheCharacterTable() throws Exception {
        final GameCanvas canvas = Handset.openFromMenu(7, 12);
        // The expected message puts the version string between the app name and the credits text.
        assertEquals(GameStrings.aboutAppName + "1.0.0" + GameStrings.creditsText, Handset.get(canvas, "message"));
        // This sequence differs from the next one only in its last key, so a near miss must leave
        // the flag false.
        typeOnAbout(canvas, new int[] { 42, 35, 49, 57, 55, 52 });
        assertFalse(((Boolean) Handset.get(canvas, "codeOneEntered")).booleanValue());
        typeOnAbout(canvas, new int[] { 42, 35, 49, 57, 55, 51 });
        assertTrue(((Boolean) Handset.get(canvas, "codeOneEntered")).booleanValue());
        assertFalse(((Boolean) Handset.get(canvas, "codeTwoEntered")).booleanValue());
        // The second code shares its first two keys with the first code but must set only
        // codeTwoEntered.
        typeOnAbout(canvas, new int[] { 42, 35, 51, 55, 49, 57 });
        assertTrue(((Boolean) Handset.get(canvas, "codeTwoEntered")).booleanValue());
        // Leaving with the right soft key clears both flags.
        Handset.press(canvas, Handset.RIGHT_SOFT);
        assertFalse(((Boolean) Handset.get(canvas, "codeOneEntered")).booleanValue());
        assertFalse(((Boolean) Handset.get(canvas, "codeTwoEntered")).booleanValue());
    }
}
