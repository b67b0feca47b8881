/*
 * Cancels the active download when tapped, re-enabling the add button, disabling pause and hiding
 * the progress panel.
 */
package app.web.browser;

import android.view.View;

import com.qw.download.manager.FileRequest;

class CancelDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    CancelDownloadClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        this.browser.addDownloadButton.setEnabled(true);
        this.browser.pauseButton.setEnabled(false);
        // The request is looked up by browser.id, the same id DownloadProgressWatcher filters its
        // updates on.
        FileRequest.create(this.browser.id).cancelDownload();
        this.browser.downloadLayout.setVisibility(View.GONE);
    }
}
