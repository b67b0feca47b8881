/*
 * Click handler that opens the panel's search with the URL currently loaded in its web view.
 */
package app.mobile.browser.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewPanel webViewPanel;

    SearchClickListener(WebViewPanel webViewPanel) {
        this.webViewPanel = webViewPanel;
    }

    @Override
    public void onClick(View view) {
        this.webViewPanel.showSearch(this.webViewPanel.webView.getUrl());
    }
}
