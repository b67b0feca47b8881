package app.browser.core.util;

/**
 * Screen metrics in pixels, filled at start by AppInitializer.
 */
public class ScreenInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
}
