/*
 * Draws text from a bitmap font sheet, either as one line at a set position or as a box whose
 * lines are word-wrapped to a width, clipped to the box and shifted by a scroll offset. loadFont
 * must run first, since it builds the character list, each glyph's place on the sheet and the cell
 * size every measuring and drawing step uses. setTextBox switches draw to the box; update advances
 * the character count that drawAnimated types out.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-font text: a single line at a position, or a word-wrapped, clipped and
 * scrollable box that can also be typed out a few characters a frame.
 * The font sheet holds the glyphs of GameStrings.characterMapTable, one row a line.
 */
public final class TextRenderer {
    private static final int TYPE_SPEED = 3;

    private Graphics graphics;
    private Image font;
    private int[] glyphWidths;
    private String glyphs;
    private int[] glyphCells;
    private int cellWidth;
    private int cellHeight;
    private String text;
    private int x;
    private int y;
    private boolean boxed;
    private String boxText;
    private Vector lines;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    private int scrollY;
    private int shown;
    private int length;

    public TextRenderer(final int screenWidth, final int screenHeight, final Graphics graphics) {
        this.graphics = graphics;
        this.text = "";
        this.lines = new Vector();
    }

    public final void loadFont(final String path, final int[] glyphTable) {
        this.font = ImageLoader.loadImage(path);
        this.glyphWidths = glyphTable;
        // rows are separated by "\n "; the glyph of a character is its place in the rows, left to right
        final String map = GameStrings.characterMapTable;
        final StringBuffer chars = new StringBuffer();
        this.glyphCells = new int[map.length()];
        int row = 0;
        int column = 0;
        int columns = 0;
        for (int i = 0; i < map.length(); ++i) {
            final char c = map.charAt(i);
            if (c == '\n') {
                ++row;
                column = 0;
                if (i + 1 < map.length() && map.charAt(i + 1) == ' ') {
                    ++i;
                }
                continue;
            }
            // Row and column are packed into one int, the row above the low eight bits and the
            // column in them.
            this.glyphCells[chars.length()] = row << 8 | column;
            chars.append(c);
            if (++column > columns) {
                columns = column;
            }
        }
        this.glyphs = chars.toString();
        // The cell is the sheet divided by the longest row and by the row count; a 160-pixel-wide
        // sheet whose longest row has 16 glyphs gives 10-pixel cells.
        this.cellWidth = this.font.getWidth() / columns;
        this.cellHeight = this.font.getHeight() / (row + 1);
    }

    public final void setGraphics(final Graphics graphics) {
        this.graphics = graphics;
    }

    public final void setText(final String text) {
        this.text = text;
        this.boxed = false;
    }

    public final void setPosition(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public final void draw() {
        if (this.boxed) {
            this.drawBox(this.length);
        }
        else {
            this.drawLine(this.text, this.x, this.y, this.text.length());
        }
    }

    public final void drawString(final String text, final int x, final int y) {
        this.setText(text);
        this.setPosition(x, y);
        this.draw();
    }

    public final int getLineHeight() {
        return this.cellHeight;
    }

    public final int getTextWidth() {
        return this.widthOf(this.text);
    }

    public final void setTextBox(final String text, final int x, final int y, final int width, final int height) {
        this.boxed = true;
        this.boxX = x;
        this.boxY = y;
        this.boxHeight = height;
        // Position and height are always updated, but the same text at the same width keeps its
        // wrapped lines and typing progress instead of starting again.
        if (text.equals(this.boxText) && width == this.boxWidth) {
            return;
        }
        final Vector wrapped = new Vector();
        int characters = 0;
        String line = "";
        final StringBuffer word = new StringBuffer();
        // Running one step past the end with a newline flushes the last word and line; spaces and
        // newlines both end words, so a run of spaces collapses to one.
        for (int i = 0; i <= text.length(); ++i) {
            final char c = i < text.length() ? text.charAt(i) : '\n';
            if (c != ' ' && c != '\n') {
                word.append(c);
                continue;
            }
            if (word.length() > 0) {
                final String next = line.length() == 0 ? word.toString() : line + " " + word;
                // A word that would push the line past the width starts a new line, but a word
                // alone on a line is kept even if wider; with 10-pixel glyphs and space at width
                // 40, ab cd measures 50, so cd wraps.
                if (line.length() > 0 && this.widthOf(next) > width) {
                    wrapped.addElement(line);
                    // The count sums line lengths with inner spaces, matching the per-line
                    // decrement in drawBox.
                    characters += line.length();
                    line = word.toString();
                }
                else {
                    line = next;
                }
                word.setLength(0);
            }
            if (c == '\n') {
                wrapped.addElement(line);
                characters += line.length();
                line = "";
            }
        }
        this.lines = wrapped;
        this.length = characters;
        this.shown = 0;
        this.boxText = text;
        this.boxWidth = width;
    }

    public final int scroll(final int offset) {
        // The furthest scroll is the text height less the box, never below zero; 5 lines at 12
        // pixels in a 40-pixel box allow 20, so an offset of 35 becomes 20.
        int bottom = this.lines.size() * (this.cellHeight + 2) - this.boxHeight;
        if (bottom < 0) {
            bottom = 0;
        }
        this.scrollY = offset < 0 ? 0 : offset > bottom ? bottom : offset;
        return this.scrollY;
    }

    public final void drawAnimated() {
        this.drawBox(this.shown);
    }

    public final void update() {
        if (this.shown < this.length) {
            // May overshoot the length by up to two, which isComplete allows by testing greater or
            // equal.
            this.shown += TextRenderer.TYPE_SPEED;
        }
    }

    public final void complete() {
        this.shown = this.length;
    }

    public final boolean isComplete() {
        return this.shown >= this.length;
    }

    /**
     * Afterwards loadFont and setGraphics are needed again before anything is drawn.
     */
    public final void release() {
        this.font = null;
        this.glyphWidths = null;
        this.lines.removeAllElements();
        this.boxText = null;
        this.graphics = null;
    }

    private void drawBox(int characters) {
        final int clipX = this.graphics.getClipX();
        final int clipY = this.graphics.getClipY();
        final int clipWidth = this.graphics.getClipWidth();
        final int clipHeight = this.graphics.getClipHeight();
        final Vector lines = this.lines;
        // clipRect intersects the caller's clip, which is saved above and restored below so later
        // drawing is not confined to the box.
        this.graphics.clipRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight);
        // Drawing stops once the character budget is spent, and the last line is cut at what
        // remains of it.
        for (int i = 0; i < lines.size() && characters > 0; ++i) {
            final String line = (String) lines.elementAt(i);
            this.drawLine(line, this.boxX, this.boxY + i * (this.cellHeight + 2) - this.scrollY, characters);
            characters -= line.length();
        }
        this.graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private void drawLine(final String line, int left, final int top, final int characters) {
        for (int i = 0; i < line.length() && i < characters; ++i) {
            final int glyph = this.glyphs.indexOf(line.charAt(i));
            // A character missing from the font draws nothing but advances half a cell, the same
            // width widthOf counts for it.
            if (glyph < 0) {
                left += this.cellWidth >> 1;
                continue;
            }
            final int width = this.glyphWidths[glyph];
            // Only the glyph's own width is copied from its cell, so glyphs sit side by side
            // without cell padding.
            this.graphics.drawRegion(this.font, (this.glyphCells[glyph] & 0xFF) * this.cellWidth,
                    (this.glyphCells[glyph] >> 8) * this.cellHeight, width, this.cellHeight, 0, left, top,
                    Graphics.TOP | Graphics.LEFT);
            left += width;
        }
    }

    private int widthOf(final String line) {
        int width = 0;
        for (int i = 0; i < line.length(); ++i) {
            final int glyph = this.glyphs.indexOf(line.charAt(i));
            width += glyph < 0 ? this.cellWidth >> 1 : this.glyphWidths[glyph];
        }
        return width;
    }
}
