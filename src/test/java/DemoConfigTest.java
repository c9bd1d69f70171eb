/*
 * Checks that the trial and upsell addresses come from the JAD and reach the device, and that the
 * upsell turns off without its property.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DemoConfigTest {

    @Test
    public void storeUrlsComeFromTheJadAndAreHandedToTheDevice() throws Exception {
        GameCanvas canvas = Handset.start(true);
        assertEquals("http://localhost/twentyone/get-the-game", DemoConfig.demoUrl);
        assertEquals("http://localhost/twentyone/more-games", DemoConfig.upsellUrl);
        assertTrue(DemoConfig.upsellEnabled);
        Handset.toMainMenu(canvas);
        // On a fresh start, three steps right and select take the display away from the game
        // canvas.
        Handset.press(canvas, Handset.RIGHT, 3);
        Handset.press(canvas, Handset.SELECT);
        assertFalse(Handset.display().getCurrent() instanceof GameCanvas);

        canvas = Handset.start(false);
        Handset.toMainMenu(canvas);
        Handset.press(canvas, Handset.SELECT);
        assertFalse(Handset.display().getCurrent() instanceof GameCanvas);
        // The pause lets the message listener record the request; requests hold the upsell address
        // from the first run, then the trial address from the second.
        Thread.sleep(200);
        assertEquals(DemoConfig.upsellUrl, Handset.requests.elementAt(0));
        assertEquals(DemoConfig.demoUrl, Handset.requests.elementAt(1));
    }

    @Test
    public void withoutItsUrlTheUpsellIsOff() throws Exception {
        // A JAD without Upsell-URL leaves upsellEnabled false while the trial stays on.
        final GameCanvas canvas = Handset.start(true, "src/test/resources/no-upsell.jad");
        assertNull(DemoConfig.upsellUrl);
        assertFalse(DemoConfig.upsellEnabled);
        assertTrue(DemoConfig.demoEnabled);
        Handset.toMainMenu(canvas);
        Handset.press(canvas, Handset.LEFT);
        assertEquals(7, Handset.getInt(canvas, "subState"));
    }
}
