import java.util.Random;

/**
 * A shuffled 52-card deck that keeps the running count of what it dealt under one
 * of the four counting systems Class Room teaches.
 */
public final class CardDeck {
    // count value of each rank (A, 2 ... 10, J, Q, K) as the strategy screen draws it:
    // Hi-Lo, K-O, Hi-Opt I, Hi-Opt II
    private static final int[][] VALUES = {
        { -1, 1, 1, 1, 1, 1, 0, 0, 0, -1, -1, -1, -1 },
        { -1, 1, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1 },
        { 0, 0, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1 },
        { 0, 1, 1, 2, 2, 1, 1, 0, 0, -2, -2, -2, -2 }
    };

    public byte strategy;
    private int[] cards;
    private int drawn;
    private int lastCard;
    private int bias;
    private Random random;

    public CardDeck() {
        this.cards = new int[52];
        this.random = new Random();
        this.reset();
    }

    public final void reset() {
        for (int i = 0; i < 52; ++i) {
            this.cards[i] = i;
        }
        for (int i = 51; i > 0; --i) {
            final int j = (this.random.nextInt() >>> 1) % (i + 1);
            final int card = this.cards[i];
            this.cards[i] = this.cards[j];
            this.cards[j] = card;
        }
        this.drawn = 0;
        this.bias = 0;
        this.lastCard = -1;
    }

    public final boolean isExhausted() {
        return this.drawn >= 52;
    }

    public final int getDrawnCount() {
        return this.drawn;
    }

    public final int drawCard() {
        final int card = this.cards[this.drawn++];
        this.bias += CardDeck.VALUES[this.strategy][card / 4];
        return card;
    }

    public final void deal() {
        this.lastCard = this.drawCard();
    }

    public final int getLastCard() {
        return this.lastCard;
    }

    public final int getBias() {
        return this.bias;
    }

    /** The player's first card after a bet: leans strongly to high cards on a positive count, low on a negative. */
    public final int drawStrategic(final int bias) {
        return this.drawLeaning(bias, 2);
    }

    /** The player's second card after a bet: leans the same way, less strongly. */
    public final int drawWeighted(final int bias) {
        return this.drawLeaning(bias, 1);
    }

    // looks at 1 + strength * |bias| of the cards left and deals the highest (bias > 0) or lowest (bias < 0)
    private int drawLeaning(final int bias, final int strength) {
        final int left = 52 - this.drawn;
        int looks = 1 + strength * (bias < 0 ? -bias : bias);
        if (looks > left) {
            looks = left;
        }
        int best = this.drawn;
        for (int i = 0; i < looks; ++i) {
            final int place = this.drawn + (this.random.nextInt() >>> 1) % left;
            final int value = Hand.pointsOf(this.cards[place]);
            final int bestValue = Hand.pointsOf(this.cards[best]);
            if (i == 0 || (bias > 0 && value > bestValue) || (bias < 0 && value < bestValue)) {
                best = place;
            }
        }
        final int card = this.cards[best];
        this.cards[best] = this.cards[this.drawn];
        this.cards[this.drawn] = card;
        return this.drawCard();
    }
}
