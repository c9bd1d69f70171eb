/*
 * Builds a line of text from keypad presses: keyPressed starts or cycles a pending letter, tick
 * counts down and commits it once the key is up, and paint shows the committed text plus the
 * pending letter in the canvas's white font with a blinking cursor. Keys are taken only between
 * open and close, and close commits any pending letter first. tick must be called every frame for
 * letters to commit on their own.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Name entry on the keypad: the digit keys 2-9 type letters by multi-tap, a pause or
 * another key commits the letter, CLEAR (-22) removes one character.
 */
public final class TextInput {
    /**
     * Indexed by key code minus 50, so key code 50, the 2 key, maps to ABC and 57, the 9 key, to
     * WXYZ.
     */
    private static final String[] KEY_LETTERS = { "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ" };
    private static final int COMMIT_TICKS = 5;

    private GameCanvas canvas;
    private Graphics graphics;
    private int x;
    private int y;
    private int maxLength;
    private StringBuffer text;
    private boolean masked;
    private boolean open;
    private int pendingKey;
    private int pendingIndex;
    private int pendingTicks;
    private boolean keyDown;
    private int blink;

    public TextInput(final GameCanvas canvas, final Graphics graphics, final String label, final int x, final int y,
            final int mode, final int width, final int maxLength) {
        this.canvas = canvas;
        this.graphics = graphics;
        this.x = x;
        this.y = y;
        this.maxLength = maxLength;
        this.text = new StringBuffer();
        this.pendingKey = -1;
    }

    public final void setPosition(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public final void setText(final String text) {
        this.text.setLength(0);
        this.text.append(text);
        this.pendingKey = -1;
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setMasked(final boolean masked) {
        this.masked = masked;
    }

    public final void open() {
        this.open = true;
    }

    public final void close() {
        this.commit();
        this.open = false;
    }

    public final void tick() {
        ++this.blink;
        // The countdown pauses while the key is held, so a held key never commits; after release,
        // five ticks without a new press append the letter.
        if (this.pendingKey != -1 && !this.keyDown && --this.pendingTicks <= 0) {
            this.commit();
        }
    }

    public final void keyPressed(final int key) {
        if (!this.open) {
            return;
        }
        if (key == -22) {
            // A pending letter is dropped instead of a committed character being removed.
            if (this.pendingKey != -1) {
                this.pendingKey = -1;
            }
            else if (this.text.length() > 0) {
                this.text.setLength(this.text.length() - 1);
            }
            return;
        }
        if (key < 50 || key > 57) {
            this.commit();
            return;
        }
        // Repeated presses of one key cycle and wrap: pressing 2 four times goes A, B, C and back
        // to A.
        if (key == this.pendingKey) {
            this.pendingIndex = (this.pendingIndex + 1) % TextInput.KEY_LETTERS[key - 50].length();
        }
        else {
            this.commit();
            // The limit is checked only when a new letter would start; with maxLength 3 and text
            // AB, a pending letter becomes the third on commit and a further digit then adds
            // nothing.
            if (this.text.length() >= this.maxLength) {
                return;
            }
            this.pendingKey = key;
            this.pendingIndex = 0;
        }
        this.pendingTicks = TextInput.COMMIT_TICKS;
        this.keyDown = true;
    }

    public final void keyReleased() {
        this.keyDown = false;
    }

    public final void paint(final boolean editing) {
        String shown = this.text.toString();
        if (this.pendingKey != -1) {
            shown += TextInput.KEY_LETTERS[this.pendingKey - 50].charAt(this.pendingIndex);
        }
        if (this.masked) {
            final StringBuffer stars = new StringBuffer();
            for (int i = 0; i < shown.length(); ++i) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        this.canvas.whiteText.setGraphics(this.graphics);
        this.canvas.whiteText.drawString(shown, this.x, this.y);
        // The cursor shows while bit 2 of the tick count is clear, four ticks on and four off, and
        // sits after the width drawString just measured, which includes the pending letter.
        if (editing && this.open && (this.blink & 4) == 0) {
            final int cursorX = this.x + this.canvas.whiteText.getTextWidth();
            this.graphics.setColor(0xFFFFFF);
            this.graphics.fillRect(cursorX, this.y, 2, this.canvas.whiteText.getLineHeight());
        }
    }

    private void commit() {
        if (this.pendingKey != -1) {
            this.text.append(TextInput.KEY_LETTERS[this.pendingKey - 50].charAt(this.pendingIndex));
            this.pendingKey = -1;
        }
    }
}
