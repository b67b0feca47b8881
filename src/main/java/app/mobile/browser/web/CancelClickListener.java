/*
 * Dialog button handler that cancels the pending JavaScript dialog result, so the page receives a
 * cancel; when the result is null the click does nothing.
 */
package app.mobile.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    CancelClickListener(BrowserChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null)
            result.cancel();
    }
}
