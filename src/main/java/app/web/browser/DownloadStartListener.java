package app.web.browser;

import app.browser.core.util.ThreadPoolManager;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Receives download requests from the web view and moves the URL check onto a pooled thread
 * through DownloadUrlTask. The user agent, headers, type and length are not used.
 */
class DownloadStartListener implements DownloadListener {
    final BrowserActivity browser;

    DownloadStartListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ThreadPoolManager.getThreadProxyPool().execute(new DownloadUrlTask(this, url));
    }
}
