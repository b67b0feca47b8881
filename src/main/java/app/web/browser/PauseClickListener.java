/*
 * Pauses the download identified by the activity's id and resets the buttons, enabling add and
 * disabling pause. This is the reverse of the state DownloadClickListener sets.
 */
package app.web.browser;

import android.view.View;

import com.qw.download.manager.FileRequest;

class PauseClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    PauseClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.addDownloadButton.setEnabled(true);
        browserActivity.pauseButton.setEnabled(false);
        FileRequest.create(browserActivity.id).pauseDownload();
    }
}
