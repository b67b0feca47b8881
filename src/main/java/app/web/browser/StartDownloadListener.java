package app.web.browser;

import android.content.DialogInterface;

import app.browser.main.utils.AppUtils;

class StartDownloadListener implements DialogInterface.OnClickListener {
    final DownloadTask downloadTask;

    StartDownloadListener(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(downloadTask.downloadUrl, downloadTask.fileName);
        dialog.dismiss();
    }
}
