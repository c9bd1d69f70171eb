/*
 * Checks bitmap-font text layout: widths summed from a per-glyph width table, word wrapping in a
 * box, clamped scrolling and the typed-out animation. Each test gets a new renderer over a 240 by
 * 320 offscreen image with the white English font, after the game was started once in
 * @BeforeClass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextRendererTest {
    private TextRenderer text;

    @BeforeClass
    public static void startTheGame() throws Exception {
        Handset.start(true);
    }

    @Before
    public void loadTheFont() {
        final OffscreenBuffer buffer = new OffscreenBuffer(240, 320);
        this.text = new TextRenderer(240, 320, buffer.getImage().getGraphics());
        this.text.loadFont("/font/englishW.png", LevelData.whiteGlyphWidths);
    }

    private Vector lines() throws Exception {
        return (Vector) Handset.get(this.text, "lines");
    }

    @Test
    public void glyphWidthsComeFromTheTableInCharacterMapOrder() {
        this.text.setText("JW 0");
        // J and W are the 6th glyph of the third row and the 5th of the fifth; a space is half a cell
        assertEquals(5 + 9 + 4 + 6, this.text.getTextWidth());
        // The digit adds the last 6, so the total is 5 + 9 + 4 + 6 = 24.
        assertEquals(12, this.text.getLineHeight());
    }

    @Test
    public void boxWrapsWordsAndBreaksLines() throws Exception {
        this.text.setText("AAA BBB");
        // The box is exactly as wide as the first two words, so the third word must go to the next
        // line.
        final int twoWords = this.text.getTextWidth();
        // The lone space between the newlines makes an empty line and the space before DDD is
        // dropped, giving four lines.
        this.text.setTextBox("AAA BBB CCC\n \n DDD", 0, 0, twoWords, 100);
        assertEquals(4, this.lines().size());
        assertEquals("AAA BBB", this.lines().elementAt(0));
        assertEquals("CCC", this.lines().elementAt(1));
        assertEquals("", this.lines().elementAt(2));
        assertEquals("DDD", this.lines().elementAt(3));
    }

    @Test
    public void scrollingIsClampedToTheText() {
        // The lines are 14 pixels apart in a 28-pixel box, so the cumulative offset is clamped
        // between 0 and 5 * 14 - 28 = 42.
        this.text.setTextBox("A\n B\n C\n D\n E", 0, 0, 100, 28);
        assertEquals(0, this.text.scroll(-14));
        assertEquals(14, this.text.scroll(14));
        assertEquals(5 * 14 - 28, this.text.scroll(1000));
        this.text.setTextBox("A", 0, 0, 100, 28);
        // Text shorter than the box allows no scrolling at all.
        assertEquals(0, this.text.scroll(14));
    }

    @Test
    public void boxTypesOutUntilComplete() {
        // isComplete turns true after the fourth update and drawAnimated pair, so a change in the
        // reveal rate changes the expected 4.
        this.text.setTextBox("ABCDEFG HIJ", 0, 0, 200, 100);
        assertFalse(this.text.isComplete());
        int frames = 0;
        while (!this.text.isComplete()) {
            this.text.update();
            this.text.drawAnimated();
            ++frames;
        }
        assertEquals(4, frames);
        this.text.setTextBox("KLM", 0, 0, 200, 100);
        assertFalse(this.text.isComplete());
        // complete ends the animation at once, without any update call.
        this.text.complete();
        assertTrue(this.text.isComplete());
    }
}
