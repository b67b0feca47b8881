/*
 * Dialog button handler that passes its stored URL to the host activity's isDownloadUrl; the host
 * activity must be a BrowserActivity, or the cast throws ClassCastException.
 */
package app.browser.core.util;

import android.content.DialogInterface;

import app.web.browser.BrowserActivity;

class DownloadClickListener  implements DialogInterface.OnClickListener{
    final DialogHost dialogHost;
    final String url;

    DownloadClickListener(DialogHost dialogHost, String url) {
        this.dialogHost = dialogHost;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrowserActivity) dialogHost.hostActivity).isDownloadUrl(dialogHost.hostActivity, url);
    }
}
