/*
 * Dialog button listener that calls confirm on the JsResult it was built with, and skips the call
 * when that result is null. onJsAlert attaches it to the positive button.
 */
package app.mobile.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ConfirmJsResultListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;
    final JsResult jsResult;

    ConfirmJsResultListener(BrowserChromeClient browserChromeClient, JsResult jsResult) {
        this.browserChromeClient = browserChromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (jsResult != null) {
            jsResult.confirm();
        }
    }
}
