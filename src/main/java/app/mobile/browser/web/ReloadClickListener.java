/*
 * Click handler that reloads the panel's WebView, doing nothing while the panel holds no WebView.
 */
package app.mobile.browser.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebViewPanel panel;

    ReloadClickListener(WebViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel. webView != null)
            panel. webView.reload();
    }
}
