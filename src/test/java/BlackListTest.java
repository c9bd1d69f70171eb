/*
 * Checks the high-score list both through the running game and through its private checkHighScore.
 * The first test plays past the trial, leaves a casino with 1000 coins, types a name by multi-tap
 * and checks both record stores. It then restarts without wiping to see the saved entry listed.
 * The second test seeds a list and checks where an amount is inserted and when it is refused.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

public class BlackListTest {

    /**
     * demoEnabled is static and the first test turns it off, so it is put back for tests that
     * expect the trial on.
     */
    @After
    public void trialAsShipped() {
        DemoConfig.demoEnabled = true;
    }

    @Test
    public void aRunWithCoinsIsListedUnderTheTypedNameAndKept() throws Exception {
        DemoConfig.demoEnabled = false;
        GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        Handset.leaveCasino(canvas, 1000);
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(8));
        assertEquals(0, Handset.getInt(canvas, "highlightIndex"));
        assertEquals(GameStrings.bannedMessage, Handset.get(canvas, "message"));
        // Key codes 50 and 54 are the 2 and 6 keys; two, three and two taps spell BOB.
        Handset.press(canvas, 50, 2);
        Handset.press(canvas, 54, 3);
        Handset.press(canvas, 50, 2);
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertEquals("BOB", new RecordStorage("name", 12).readRecord(1));
        assertEquals(1000, new RecordStorage("money", 5).loadAll()[0]);
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.exitGame(canvas);

        // Restarting without a wipe keeps the record files, so the list comes from storage and has
        // no new entry to highlight.
        canvas = Handset.start(false);
        Handset.toMainMenu(canvas);
        Handset.press(canvas, Handset.RIGHT, 3);
        Handset.press(canvas, Handset.SELECT);
        Handset.waitFor(canvas, "screen", new Integer(8));
        assertEquals("BOB", ((String[]) Handset.get(canvas, "playerNames"))[0]);
        assertEquals(1000, ((int[]) Handset.get(canvas, "highScores"))[0]);
        assertEquals(-1, Handset.getInt(canvas, "highlightIndex"));
    }

    @Test
    public void anEqualAmountGoesAboveItAndOneBelowAllIsNotListed() throws Exception {
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        final Method checkHighScore = GameCanvas.class.getDeclaredMethod("checkHighScore");
        Handset.set(canvas, "highScores", new int[] { 500, 400, 300, 200, 100 });
        Handset.set(canvas, "playerNames", new String[] { "A", "Unbekannt", "C", "D", "E" });
        Handset.set(canvas, "money", new Integer(300));
        // 300 ties the third score and goes in above it at index 2. The entries below shift down
        // and 100 drops off, while the Unbekannt entry comes back as Unknown.
        Handset.serially(checkHighScore, canvas);
        assertArrayEquals(new int[] { 500, 400, 300, 300, 200 }, (int[]) Handset.get(canvas, "highScores"));
        assertArrayEquals(new String[] { "A", "Unknown", "C", "C", "D" }, (String[]) Handset.get(canvas, "playerNames"));
        assertEquals(2, Handset.getInt(canvas, "highlightIndex"));

        // 99 is below the lowest score, now 200, so the list is unchanged and no name entry opens.
        Handset.set(canvas, "money", new Integer(99));
        Handset.serially(checkHighScore, canvas);
        assertArrayEquals(new int[] { 500, 400, 300, 300, 200 }, (int[]) Handset.get(canvas, "highScores"));
        assertEquals(-1, Handset.getInt(canvas, "highlightIndex"));
        assertNull(Handset.get(canvas, "nameInput"));
    }
}
