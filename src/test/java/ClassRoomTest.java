/*
 * Drives the counting trainer through its screens by key presses, choosing K-O, three cards and
 * speed 5. It then counts the dealt cards itself and answers once right and once off by one. Each
 * time it checks the feedback message against the width of the matching text in the black font. It
 * also checks that the panel with the true count appears only after the wrong answer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ClassRoomTest {

    // K-O, as the strategy screen draws it: 2-7 +1, 8 9 0, 10 J Q K A -1
    private static int knockOut(final int card) {
        final int rank = card / 4;
        return rank >= 1 && rank <= 6 ? 1 : rank == 7 || rank == 8 ? 0 : -1;
    }

    /** Watches the cards go by and answers with the count it kept, moved by the given amount. */
    private static void countAndAnswer(final GameCanvas canvas, final TrainingScreen room, final int error) throws Exception {
        final CardDeck deck = (CardDeck) Handset.get(room, "deck");
        int seen = 0;
        int count = 0;
        while (Handset.getInt(room, "step") != 12) {
            if (deck.getDrawnCount() > seen) {
                ++seen;
                count += knockOut(deck.getLastCard());
            }
            Thread.sleep(2);
        }
        assertEquals(3, seen);
        final int answer = count + error;
        // Each UP or DOWN press moves the answer by one, so an answer of 0 needs no press; waiting
        // on step 12 after each press confirms the screen is still on the answer step.
        for (int i = 0; i < Math.abs(answer); ++i) {
            Handset.press(canvas, answer > 0 ? Handset.UP : Handset.DOWN);
            Handset.waitFor(room, "step", new Integer(12));
        }
        assertEquals(answer, Handset.getInt(room, "answer"));
        // The left soft key submits the answer; step 14 shows the result.
        Handset.press(canvas, Handset.LEFT_SOFT);
        Handset.waitFor(room, "step", new Integer(14));
    }

    @Test
    public void countThreeCardsWithKnockOutRightThenWrong() throws Exception {
        final GameCanvas canvas = Handset.start(true);
        Handset.toMainMenu(canvas);
        Handset.press(canvas, Handset.RIGHT);
        Handset.press(canvas, Handset.SELECT);
        Handset.press(canvas, Handset.SELECT);
        Handset.waitFor(canvas, "screen", new Integer(7));
        final TrainingScreen room = (TrainingScreen) Handset.get(canvas, "trainingScreen");
        Handset.waitFor(room, "step", new Integer(4));
        Handset.press(canvas, Handset.RIGHT);
        Handset.waitFor(room, "step", new Integer(4));
        Handset.press(canvas, Handset.SELECT);
        Handset.waitFor(room, "step", new Integer(7));
        Handset.press(canvas, Handset.LEFT, 2);
        Handset.press(canvas, Handset.DOWN);
        Handset.press(canvas, Handset.RIGHT, 5);
        assertEquals(3, Handset.getInt(room, "cardCount"));
        assertEquals(5, Handset.getInt(room, "speed"));
        Handset.press(canvas, Handset.SELECT);
        Handset.waitFor(room, "phase", new Integer(1));
        // Strategy 1 is the K-O row of CardDeck's table, the same values knockOut uses.
        assertEquals(1, ((CardDeck) Handset.get(room, "deck")).strategy);

        countAndAnswer(canvas, room, 0);
        final int correctWidth = Handset.inkWidth((Image) Handset.get(room, "messageImage"), 0);
        assertNull(Handset.get(room, "panelImage"));
        // Leaves the result and starts a second round with the same settings.
        Handset.press(canvas, Handset.LEFT_SOFT);
        Handset.waitFor(room, "phase", new Integer(2));
        Handset.press(canvas, Handset.RIGHT_SOFT);
        Handset.waitFor(room, "phase", new Integer(1));

        countAndAnswer(canvas, room, 1);
        final int wrongWidth = Handset.inkWidth((Image) Handset.get(room, "messageImage"), 0);
        // Measures the expected widths with the same black font; inkWidth counts black pixels on
        // the message image and white ones on the panel.
        final TextRenderer text = new TextRenderer(240, 320, null);
        text.loadFont("/font/englishB.png", LevelData.blackGlyphWidths);
        text.setText(GameStrings.correctFeedback);
        assertEquals(text.getTextWidth(), correctWidth);
        text.setText(GameStrings.wrongFeedback);
        assertEquals(text.getTextWidth(), wrongWidth);
        // The answer was one too high, so the panel shows the prefix and the deck's real count;
        // spaces are dropped before measuring so only inked characters are compared.
        text.setText((GameStrings.correctAnswerPrefix + ((CardDeck) Handset.get(room, "deck")).getBias()).replace(" ", ""));
        assertEquals(text.getTextWidth(), Handset.inkWidth((Image) Handset.get(room, "panelImage"), 0xFFFFFF));
    }
}
