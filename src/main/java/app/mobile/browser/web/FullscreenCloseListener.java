/*
 * Works only while the client's fullscreenExitButton is non-null, so a second click does nothing.
 * The requested orientation is the opposite of the current one: landscape requests portrait, and
 * any other configuration value, including undefined, requests landscape.
 */
package app.mobile.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the overlay button shown during fullscreen video and flips the screen orientation.
 */
class FullscreenCloseListener implements View.OnClickListener {

    final BrowserChromeClient browserChromeClient;

    FullscreenCloseListener(BrowserChromeClient browserChromeClient) {
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void onClick(View v) {
        if (browserChromeClient.fullscreenExitButton != null) {
            ((ViewGroup) (((Activity) browserChromeClient.browserController.context).
                    getWindow().getDecorView())).removeView(browserChromeClient.fullscreenExitButton);
            // With the shared field cleared, onHideCustomView later finds null and does not try to
            // remove the button again.
            browserChromeClient.fullscreenExitButton = null;
            ((Activity) browserChromeClient.browserController.context).
                    setRequestedOrientation(((Activity) browserChromeClient.browserController.context).
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
