/*
 * Checks that Hand.evaluate totals hands of up to five cards, with -1 marking an empty place, and
 * decides whether to hit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HandTest {
    /**
     * A card is its rank times four, so adding 1 to 3 gives the same rank in another suit.
     */
    private static final int ACE = 0;
    private static final int TWO = 4;
    private static final int FIVE = 16;
    private static final int SIX = 20;
    private static final int NINE = 32;
    private static final int TEN = 36;
    private static final int KING = 48;

    private final Hand hand = new Hand();

    private boolean hits(final int a, final int b, final int c, final int d, final int e) {
        return this.hand.evaluate(new int[] { a, b, c, d, e });
    }

    @Test
    public void acesCountElevenUnlessThatBusts() {
        assertFalse(this.hits(ACE, KING, -1, -1, -1));
        assertEquals(21, this.hand.getTotal());
        assertTrue(this.hits(ACE, FIVE, -1, -1, -1));
        assertEquals(16, this.hand.getTotal());
        assertTrue(this.hits(ACE, FIVE, KING, -1, -1));
        assertEquals(16, this.hand.getTotal());
        // Two aces and a nine make 31; one ace drops to 1 for a total of 21, while the other stays
        // at 11.
        assertFalse(this.hits(ACE, ACE + 1, NINE, -1, -1));
        assertEquals(21, this.hand.getTotal());
    }

    @Test
    public void standsFromSeventeenAndWhenBust() {
        assertTrue(this.hits(TEN, SIX, -1, -1, -1));
        // 10 + 6 + ace is 27; the ace drops to 1 for 17, so the hand stands.
        assertFalse(this.hits(TEN, SIX + 1, ACE, -1, -1));
        assertEquals(17, this.hand.getTotal());
        assertFalse(this.hits(TEN, SIX, KING, -1, -1));
        assertEquals(26, this.hand.getTotal());
    }

    @Test
    public void fiveCardsTakeNoMore() {
        // Four twos and a three make 11, yet a five-card hand takes no more.
        assertFalse(this.hits(TWO, TWO + 1, TWO + 2, TWO + 3, TWO + 4));
        assertEquals(11, this.hand.getTotal());
        assertTrue(this.hits(TWO, TWO + 1, TWO + 2, TWO + 3, -1));
    }
}
