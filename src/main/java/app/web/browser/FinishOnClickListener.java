package app.web.browser;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes BrowserActivity by calling finish, ignoring which button was
 * pressed.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    FinishOnClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.browser.finish();
    }
}
