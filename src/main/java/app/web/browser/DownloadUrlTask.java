package app.web.browser;

/**
 * Runs on the pool thread to test whether url is a download URL. If it is not, it posts
 * ToastRunnable through mainHandler.
 */
class DownloadUrlTask implements Runnable {
    final DownloadStartListener listener;
    final String url;

    DownloadUrlTask(DownloadStartListener downloadStartListener, String url) {
        this.listener = downloadStartListener;
        this.url = url;
    }

    @Override
    public void run() {
        if (!this.listener.browser.isDownloadUrl(this.listener.browser.activity, this.url)) {
            this.listener.browser.mainHandler.post(new ToastRunnable(this));
        }
    }
}
