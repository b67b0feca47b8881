/*
 * Methods that page JavaScript can call through @JavascriptInterface. getSource sets
 * BrowserApp.isPortrait only when the string equals one of two decoded values. down saves base64
 * data through BrowserController under the last path segment of the given name. openImage hands
 * its string to the controller's pending webHost once, then clears it.
 */
package app.mobile.browser.web;

import android.webkit.JavascriptInterface;

import app.web.browser.BrowserApp;

import java.io.File;

import decoder.StringDecoder;

public class JsBridge {
    final BrowserController controller;

    public JsBridge(BrowserController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void getSource(String s) {
        String expected = StringDecoder.decode("");
        // Any other string leaves isPortrait unchanged.
        if (expected.equals(s) || StringDecoder.decode("").equals(s)) {
            BrowserApp.isPortrait = expected.equals(s);
        }
    }

    @JavascriptInterface
    public void down(String base64, String fileName) {
        BrowserController.base64ToFile(controller.context,base64,baseName(fileName));
    }

    /**
     * Keeps only the last path segment, so "a/b/c.png" becomes "c.png"; null is passed on as null.
     */
    private static String baseName(String fileName) {
        if (fileName == null)
            return null;
        return new File(fileName).getName();
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (controller. webHost != null) {
            controller. webHost.call(img);
            // Clearing the callback means later calls are ignored until the controller sets a new
            // one.
            controller. webHost = null;
        }
    }
}
