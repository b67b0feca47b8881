/*
 * Dialog button listener that keeps the BrowserChromeClient it was built with in a final field for
 * its click handler.
 */
package app.mobile.browser.web;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;

    DialogClickListener(BrowserChromeClient browserChromeClient) {
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
