import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads an image resource without the checked exception.
 */
public final class ImageLoader {

    public static Image loadImage(final String path) {
        try {
            return Image.createImage(path);
        }
        catch (IOException e) {
            return null;
        }
    }
}
