package app.web.browser;

import android.content.DialogInterface;

import app.browser.core.util.TtAdHelper;

class RandomAdClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    RandomAdClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TtAdHelper.addRandomAd(true, browserActivity.activity);
    }
}
