package app.web.browser;

import android.view.View;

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
        browserActivity.id = url.substring(url.lastIndexOf("/") + 1);
        if (browserActivity.id.contains("?")) {
            browserActivity.id = browserActivity.id.substring(0, browserActivity.id.indexOf("?"));
        }
        browserActivity.addDownloadButton.setEnabled(false);
        browserActivity.pauseButton.setEnabled(true);
        FileRequest.create(browserActivity.id)
                .setRange(true).setName(browserActivity.id).setUrl(url).setDir(browserActivity.getExternalCacheDir().getAbsolutePath())
                .addDownload();
    }
}
