/*
 * Wraps a mutable image and the one Graphics taken from it, so callers draw through this object
 * and later pass getImage to a screen as a finished frame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A mutable image to compose a screen on, everything anchored top-left.
 */
public final class OffscreenBuffer {
    private Image image;
    private Graphics graphics;

    /**
     * The Graphics is obtained once here and reused by every drawing call, so a colour set through
     * setColor stays in force for later fills and outlines.
     */
    public OffscreenBuffer(final int width, final int height) {
        this.image = Image.createImage(width, height);
        this.graphics = this.image.getGraphics();
    }

    public final Image getImage() {
        return this.image;
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    public final void drawImage(final Image img, final int x, final int y) {
        this.graphics.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawImageFile(final String path, final int x, final int y) {
        this.drawImage(ImageLoader.loadImage(path), x, y);
    }

    public final void setColor(final int rgb) {
        this.graphics.setColor(rgb);
    }

    public final void fillRect(final int x, final int y, final int width, final int height) {
        this.graphics.fillRect(x, y, width, height);
    }

    public final void drawRect(final int x, final int y, final int width, final int height) {
        this.graphics.drawRect(x, y, width, height);
    }

    /**
     * Paints the whole image white and leaves white as the current colour for the next drawing
     * call.
     */
    public final void clear() {
        this.graphics.setColor(0xFFFFFF);
        this.graphics.fillRect(0, 0, this.image.getWidth(), this.image.getHeight());
    }
}
