package app.web.browser;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes BrowserActivity, whichever button index is passed.
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ExitOnClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.browser.finish();
    }
}
