import javax.microedition.midlet.MIDlet;

/**
 * Trial and upsell settings. The trial is always on and its length is fixed here;
 * the "get the game" and "more games" addresses come from the MIDlet's properties.
 */
public final class DemoConfig {
    public static boolean demoEnabled = true;
    public static boolean upsellEnabled = false;
    public static String demoUrl;
    public static String upsellUrl;
    public static int demoDuration = 120;

    public static void loadConfig() {
        final MIDlet midlet = TwentyOne.instance;
        DemoConfig.demoUrl = midlet.getAppProperty("Demo-URL");
        DemoConfig.upsellUrl = midlet.getAppProperty("Upsell-URL");
        DemoConfig.upsellEnabled = DemoConfig.upsellUrl != null && DemoConfig.upsellUrl.length() > 0;
    }
}
