/*
 * Dialog button handler that starts downloading the URL held by a DownloadPromptTask. It stores
 * the file name derived from that URL as the browser's download id. It rewires the add button to a
 * DownloadClickListener for the same URL, sets the buttons to the downloading state, shows the
 * download bar, starts the download and closes the dialog.
 */
package app.web.browser;

import android.content.DialogInterface;
import android.view.View;

import app.browser.main.utils.AppUtils;
import app.web.browser.util.BrowserUtils;

class StartDownloadListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask downloadTask;

    StartDownloadListener(DownloadPromptTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrowserActivity browser = downloadTask.browser;
        browser.id = BrowserUtils.getLocalName(downloadTask.url);
        // Rewiring the add button lets a later click on it start the download of this same URL
        // again after a pause.
        browser.addDownloadButton.setOnClickListener(new DownloadClickListener(browser, downloadTask.url));
        browser.addDownloadButton.setEnabled(false);
        browser.pauseButton.setEnabled(true);
        browser.downloadLayout.setVisibility(View.VISIBLE);
        AppUtils.startDownload(downloadTask.url, browser.id);
        dialog.dismiss();
    }
}
