/*
 * Plays whole blackjack visits through the Handset helper: a two-player round followed by a bet,
 * the trial timer ending play, repeated visits to one casino, and leaving with coins when the
 * trial is off. Two tests change the static DemoConfig fields. The @After method sets them back to
 * true and 120, because later tests read the same statics. Expected chips after the bet are
 * derived from the dealt hands with Hand.evaluate, so the assertion holds whatever cards are
 * dealt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ShowTimeTest {

    @After
    public void trialAsShipped() {
        DemoConfig.demoEnabled = true;
        DemoConfig.demoDuration = 120;
    }

    /**
     * Scores a hand with the game's own Hand class, so the expected result uses the same totals
     * the table does.
     */
    private static int total(final int[] cards) {
        final Hand hand = new Hand();
        hand.evaluate(cards);
        return hand.getTotal();
    }

    /**
     * Hands are arrays padded with -1 after the last card; counting stops at the first -1 or at
     * the array end.
     */
    private static int cardCount(final int[] cards) {
        int count = 0;
        while (count < cards.length && cards[count] != -1) {
            ++count;
        }
        return count;
    }

    @Test
    public void knockOutCasinoTwoPlayersOneRoundThenAHotBet() throws Exception {
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        final BlackjackScreen table = Handset.sitDown(canvas, 2, 1, 2);
        final CardDeck deck = (CardDeck) Handset.get(table, "deck");
        assertEquals(1, deck.strategy);
        Handset.waitFor(table, "resultPhase", Boolean.TRUE);
        assertEquals(1000, table.getChips());
        final int[][] hands = (int[][]) Handset.get(table, "hands");
        // Seat 0 is the dealer, as the scoring below assumes, and seats 1 and 2 each hold at least
        // two cards; seat 3 stays empty.
        assertTrue(cardCount(hands[0]) >= 2 && cardCount(hands[1]) >= 2 && cardCount(hands[2]) >= 2);
        assertEquals(-1, hands[3][0]);
        // The table's drawnCards field must equal 52 minus the deck's getDrawnCount.
        assertEquals(52 - deck.getDrawnCount(), Handset.getInt(table, "drawnCards"));

        // SELECT places the bet: 750 goes into the pot and 1000 - 750 = 250 chips remain.
        Handset.press(canvas, Handset.SELECT);
        assertEquals(750, Handset.getInt(table, "pot"));
        assertEquals(250, table.getChips());
        Handset.waitFor(table, "animating", Boolean.FALSE);
        Handset.waitFor(table, "resultPhase", Boolean.TRUE);
        final int dealer = total(hands[0]);
        final int player = total(hands[1]);
        final int chips;
        // When both bust the bet is returned: 250 + 750 = 1000.
        if (dealer > 21 && player > 21) {
            chips = 1000;
        }
        else if (dealer == 21 && player == 21) {
            // When both have 21, the player wins only with a two-card 21 against a dealer 21 of
            // three or more cards; a win pays 250 + 2 * 750 = 1750, otherwise 250 remains.
            chips = cardCount(hands[0]) > 2 && cardCount(hands[1]) == 2 ? 1750 : 250;
        }
        else if (player > 21 || dealer <= 21 && dealer >= player) {
            chips = 250;
        }
        else {
            chips = 1750;
        }
        assertEquals(chips, table.getChips());
    }

    @Test
    public void theTrialClockEndsTheGameAndOffersTheStore() throws Exception {
        // With demoDuration 2, donefall must not become true until at least 1500 ms after sitting
        // down.
        DemoConfig.demoDuration = 2;
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        final BlackjackScreen table = Handset.sitDown(canvas, 2, 0, 1);
        final long seated = System.currentTimeMillis();
        Handset.waitFor(table, "donefall", Boolean.TRUE);
        assertTrue(System.currentTimeMillis() - seated >= 1500);
        assertTrue(table.menuOpen);
        // The left soft key on the end menu leaves the game canvas; after a short sleep, the last
        // recorded request must be DemoConfig.demoUrl.
        Handset.press(canvas, Handset.LEFT_SOFT);
        assertFalse(Handset.display().getCurrent() instanceof GameCanvas);
        Thread.sleep(200);
        assertEquals(DemoConfig.demoUrl, Handset.requests.lastElement());
    }

    @Test
    public void theFifthVisitInARowToOneCasinoIsBusted() throws Exception {
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        // Visits 1 to 4 each add one to choiceCounts[3]; every visit is left at once through the
        // menu, which sets donefall, then returns to screen 2.
        for (int visit = 1; visit < 5; ++visit) {
            final BlackjackScreen table = Handset.sitDown(canvas, 2, 3, 1);
            assertEquals(visit, ((int[]) Handset.get(canvas, "choiceCounts"))[3]);
            Handset.press(canvas, Handset.RIGHT_SOFT);
            Handset.press(canvas, Handset.UP);
            Handset.press(canvas, Handset.SELECT);
            assertTrue(((Boolean) Handset.get(table, "donefall")).booleanValue());
            Handset.press(canvas, Handset.RIGHT_SOFT);
            Handset.waitFor(canvas, "screen", new Integer(2));
        }
        // With four visits counted, the next entry to the same casino leads to screen 6, subState
        // 1 and the guard dialogue, then screen 8.
        Handset.press(canvas, Handset.RIGHT, 2);
        Handset.press(canvas, Handset.SELECT);
        Handset.press(canvas, Handset.SELECT);
        Handset.waitFor(canvas, "screen", new Integer(4));
        Handset.press(canvas, Handset.LEFT);
        Handset.press(canvas, Handset.SELECT);
        Handset.press(canvas, Handset.SELECT);
        Handset.press(canvas, Handset.LEFT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(6));
        assertEquals(1, Handset.getInt(canvas, "subState"));
        assertEquals(GameStrings.guardDialogText, Handset.get(canvas, "message"));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(8));
    }

    @Test
    public void behindTheTrialLeavingTheCasinoEndsTheRunWithTheCoins() throws Exception {
        // With the trial off, leaving with 1000 coins gives subState 2 and the guard warning, and
        // 1500 later gives subState 0 and the success text.
        DemoConfig.demoEnabled = false;
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        Handset.leaveCasino(canvas, 1000);
        assertEquals(1000, Handset.getInt(canvas, "money"));
        assertEquals(2, Handset.getInt(canvas, "subState"));
        assertEquals(GameStrings.guardWarningText, Handset.get(canvas, "message"));
        Handset.waitFor(Handset.get(canvas, "endSprite"), "frame", new Integer(4));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(8));
        Handset.press(canvas, Handset.LEFT_SOFT);
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(2));

        Handset.leaveCasino(canvas, 1500);
        assertEquals(0, Handset.getInt(canvas, "subState"));
        assertEquals(GameStrings.mitSuccessText, Handset.get(canvas, "message"));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(canvas, "screen", new Integer(8));
        // Both runs enter the score table highest first: 1500 ahead of 1000, though 1000 was
        // recorded first.
        final int[] scores = (int[]) Handset.get(canvas, "highScores");
        assertEquals(1500, scores[0]);
        assertEquals(1000, scores[1]);
    }
}
