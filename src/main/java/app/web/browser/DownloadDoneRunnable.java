/*
 * Re-enables the browser's add-download button and disables pause; it touches views, so it must
 * run on the main thread.
 */
package app.web.browser;

class DownloadDoneRunnable implements Runnable {
    final DownloadProgressWatcher watcher;

    DownloadDoneRunnable(DownloadProgressWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.browser.addDownloadButton.setEnabled(true);
        watcher.browser.pauseButton.setEnabled(false);
    }
}
