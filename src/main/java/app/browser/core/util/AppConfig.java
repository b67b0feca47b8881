/*
 * Keeps shared static text zoom values, both starting at the default of 100, and hands out the
 * application context.
 */
package app.browser.core.util;

import android.content.Context;

import app.web.browser.BrowserApp;

public class AppConfig {
    public static int defaultTextZoom = 100;
    public static int textZoom = defaultTextZoom;

    public static Context getContext() {
        return BrowserApp.getContext();
    }
}
