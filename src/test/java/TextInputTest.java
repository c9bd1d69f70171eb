/*
 * Tests multi-tap text entry on a TextInput built with null display objects. The input is driven
 * only by key presses, releases and tick calls. Each test starts from an open, empty field. As the
 * assertions after close show, close commits any pending letter.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class TextInputTest {
    private TextInput input;

    @Before
    public void openAnEmptyField() {
        this.input = new TextInput(null, null, "name", 0, 0, 2, 100, 4);
        this.input.setText("");
        this.input.open();
    }

    /**
     * A tap is a press followed by a release of the same key, so repeated taps cycle that key's
     * letters.
     */
    private void tap(final int key, final int times) {
        for (int i = 0; i < times; ++i) {
            this.input.keyPressed(key);
            this.input.keyReleased();
        }
    }

    @Test
    public void tapsCycleTheLettersOfAKey() {
        // Four taps give S and five give P, so this key's letters wrap back to the first after the
        // fourth.
        this.tap(55, 4);
        this.input.close();
        assertEquals("S", this.input.getText());
        this.openAnEmptyField();
        this.tap(55, 5);
        this.input.close();
        assertEquals("P", this.input.getText());
    }

    @Test
    public void anotherKeyOrAPauseCommitsTheLetter() {
        // Two taps on 50 leave B pending; the first tap on 54 commits B, while the letter from 54
        // stays pending and out of getText.
        this.tap(50, 2);
        this.tap(54, 3);
        assertEquals("B", this.input.getText());
        // Four idle ticks are not enough; the fifth tick commits the pending O.
        for (int tick = 0; tick < 4; ++tick) {
            this.input.tick();
        }
        assertEquals("B", this.input.getText());
        this.input.tick();
        assertEquals("BO", this.input.getText());
        // After five ticks the single tap's letter is committed, so the next tap on the same key
        // starts a new M instead of cycling on.
        this.tap(54, 1);
        this.input.tick();
        this.input.tick();
        this.input.tick();
        this.input.tick();
        this.input.tick();
        this.tap(54, 1);
        this.input.close();
        assertEquals("BOMM", this.input.getText());
    }

    @Test
    public void clearTakesThePendingLetterThenOneCharacter() {
        this.tap(50, 1);
        this.tap(51, 1);
        // Key -22 first drops the pending D and keeps the committed A; after reopening, one -22
        // removes A and a second leaves the field empty.
        this.input.keyPressed(-22);
        this.input.close();
        assertEquals("A", this.input.getText());
        this.input.open();
        this.input.keyPressed(-22);
        this.input.keyPressed(-22);
        assertEquals("", this.input.getText());
    }

    @Test
    public void noMoreThanTheMaximumLength() {
        this.tap(50, 1);
        this.tap(51, 1);
        this.tap(52, 1);
        this.tap(53, 1);
        this.tap(54, 1);
        // Letters past the fourth are dropped whichever key makes them, so the result is the first
        // four letters.
        this.tap(57, 2);
        this.input.close();
        assertEquals("ADGJ", this.input.getText());
    }
}
