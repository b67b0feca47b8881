package app.web.browser;

import android.content.DialogInterface;

// The download prompt's cancel button: nothing is downloaded.
class WifiCancelListener implements DialogInterface.OnClickListener {
    final DownloadPromptTask downloadTask;

    WifiCancelListener(DownloadPromptTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
