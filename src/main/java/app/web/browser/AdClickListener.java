/*
 * Click handler that sends the browser activity's web view back to its home URL and then calls the
 * ad helper with that activity's activity field.
 */
package app.web.browser;

import android.view.View;

import app.browser.core.util.TtAdHelper;

class AdClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    AdClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        // The ad call below runs even when webView is null.
        if(null != browserActivity.webView)
        {
            browserActivity.webView.loadUrl(browserActivity.homeUrl);
        }
        TtAdHelper.addRandomAd(browserActivity.activity);
    }
}
