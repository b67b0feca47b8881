package app.web.browser;

import android.content.DialogInterface;

import app.browser.core.util.TtAdHelper;

/**
 * Dialog button handler that asks TtAdHelper to add a random ad for the browser activity, passing
 * true, whichever button was pressed.
 */
class RandomAdClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    RandomAdClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TtAdHelper.addRandomAd(true, this.browser.activity);
    }
}
