/*
 * Dialog button handler that finishes the browser activity for any button, since the which
 * argument is never read.
 */
package app.web.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    FinishClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
