/**
 * Blackjack hand value. A card is 0..51: rank card / 4 (0 = A, 1 = 2 ... 9 = 10, 10-12 = J Q K).
 */
public final class Hand {
    private int total;

    /**
     * Totals up to five cards (-1 is an empty place) and tells whether the hand
     * takes another card: under 17, not bust and fewer than five cards.
     */
    public final boolean evaluate(final int[] cards) {
        int count = 0;
        int aces = 0;
        this.total = 0;
        for (int i = 0; i < cards.length; ++i) {
            if (cards[i] == -1) {
                continue;
            }
            ++count;
            if (cards[i] / 4 == 0) {
                ++aces;
            }
            this.total += Hand.pointsOf(cards[i]);
        }
        while (this.total > 21 && aces > 0) {
            this.total -= 10;
            --aces;
        }
        return this.total < 17 && count < 5;
    }

    public final int getTotal() {
        return this.total;
    }

    /** Blackjack points of one card, the ace counted high. */
    static int pointsOf(final int card) {
        final int rank = card / 4;
        return rank == 0 ? 11 : rank >= 9 ? 10 : rank + 1;
    }
}
