/*
 * Positive-button listener for the geolocation prompt. It calls invoke with the stored origin and
 * both allow and retain set to true, which grants the permission and asks the web view to remember
 * that choice.
 */
package app.mobile.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationClickListener(BrowserChromeClient browserChromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.browserChromeClient = browserChromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, true);
    }
}
