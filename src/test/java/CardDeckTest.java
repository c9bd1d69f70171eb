/*
 * Tests CardDeck against its own reading of the four count tables, its deal-and-reset cycle and
 * the leaning draws used after a bet. The leaning test is statistical: over 400 fresh decks it
 * compares the summed card points with those of an unbiased draw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardDeckTest {

    /**
     * The strategy must be set before any draw, because drawCard picks its count row by it.
     */
    private static CardDeck deck(final int strategy) {
        final CardDeck deck = new CardDeck();
        deck.strategy = (byte) strategy;
        return deck;
    }

    // the count one card adds, read off the tables the strategy screen draws (rank 0 = A ... 12 = K)
    private static int drawnValue(final int strategy, final int rank) {
        switch (strategy) {
            case 0:
                return rank >= 1 && rank <= 5 ? 1 : rank >= 6 && rank <= 8 ? 0 : -1;
            case 1:
                return rank >= 1 && rank <= 6 ? 1 : rank >= 7 && rank <= 8 ? 0 : -1;
            case 2:
                return rank >= 2 && rank <= 6 ? 1 : rank >= 9 ? -1 : 0;
            default:
                return rank == 3 || rank == 4 ? 2 : rank == 1 || rank == 2 || rank == 5 || rank == 6 ? 1 : rank >= 9 ? -2 : 0;
        }
    }

    @Test
    public void eachSystemCountsAsItsTableAndAFullDeckEndsAsItShould() {
        final int[] fullDeck = { 0, 4, 4, 0 };
        for (int strategy = 0; strategy < 4; ++strategy) {
            final CardDeck deck = deck(strategy);
            int count = 0;
            for (int i = 0; i < 52; ++i) {
                deck.deal();
                count += drawnValue(strategy, deck.getLastCard() / 4);
                assertEquals(count, deck.getBias());
            }
            assertEquals(fullDeck[strategy], deck.getBias());
        }
    }

    @Test
    public void fiftyTwoDifferentCardsThenExhaustedUntilReset() {
        final CardDeck deck = deck(0);
        final boolean[] seen = new boolean[52];
        for (int i = 0; i < 52; ++i) {
            assertFalse(deck.isExhausted());
            final int card = deck.drawCard();
            assertFalse(seen[card]);
            seen[card] = true;
            assertEquals(i + 1, deck.getDrawnCount());
        }
        assertTrue(deck.isExhausted());
        deck.reset();
        assertFalse(deck.isExhausted());
        assertEquals(0, deck.getDrawnCount());
        assertEquals(0, deck.getBias());
        assertEquals(-1, deck.getLastCard());
    }

    private static int points(final int card) {
        final int rank = card / 4;
        return rank == 0 ? 11 : rank >= 9 ? 10 : rank + 1;
    }

    @Test
    public void cardsAfterABetLeanWithTheCountAndAreRealDraws() {
        int high = 0;
        int low = 0;
        int plain = 0;
        int second = 0;
        for (int round = 0; round < 400; ++round) {
            final CardDeck deck = deck(0);
            // A bias of 6 makes drawStrategic look at 1 + 2 * 6 = 13 cards and drawWeighted at 7;
            // a bias of 0 looks at one card, an ordinary draw.
            final int first = deck.drawStrategic(6);
            assertEquals(1, deck.getDrawnCount());
            final int next = deck.drawWeighted(6);
            // The chosen card is swapped into the draw position before it is taken, so it cannot
            // come up again in this draw or the later ones.
            assertTrue(first != next);
            assertEquals(2, deck.getDrawnCount());
            for (int i = 2; i < 52; ++i) {
                final int card = deck.drawCard();
                assertTrue(card != first && card != next);
            }
            high += points(first);
            second += points(next);
            // Fresh decks keep these draws apart from the deck just emptied.
            low += points(deck(0).drawStrategic(-6));
            plain += points(deck(0).drawStrategic(0));
        }
        // an even draw averages about 7.3 points
        assertTrue(high > plain + 400 && second > plain + 200 && high > second);
        assertTrue(low < plain - 400);
    }
}
