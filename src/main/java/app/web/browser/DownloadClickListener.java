/*
 * Starts a download of one fixed URL on click. The file name derived from the URL becomes the
 * activity's download id and also the saved file's name. The add button is disabled and pause is
 * enabled, and the request, with range enabled, writes into the app's external cache directory.
 */
package app.web.browser;

import android.view.View;

import app.web.browser.util.BrowserUtils;

import com.qw.download.manager.FileRequest;

class DownloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;
    final String url;

    DownloadClickListener(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        browserActivity.id = BrowserUtils.getLocalName(url);
        browserActivity.addDownloadButton.setEnabled(false);
        browserActivity.pauseButton.setEnabled(true);
        FileRequest.create(browserActivity.id)
                .setRange(true).setName(browserActivity.id).setUrl(url).setDir(browserActivity.getExternalCacheDir().getAbsolutePath())
                .addDownload();
    }
}
