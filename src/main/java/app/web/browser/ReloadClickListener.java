/*
 * Reloads the web view's current page on each click, then calls TtAdHelper.addRandomAd with the
 * browser's activity.
 */
package app.web.browser;

import android.view.View;

import app.browser.core.util.TtAdHelper;

class ReloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ReloadClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.webView.reload();
        TtAdHelper.addRandomAd(browserActivity.activity);
    }
}
