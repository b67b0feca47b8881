/*
 * Runnable that, when run, shows one fixed toast on the browser activity, reached through
 * downloadUrlTask.listener.browser.
 */
package app.web.browser;

import app.browser.core.util.ToastUtil;

class ToastRunnable implements Runnable {
    final DownloadUrlTask downloadUrlTask;

    ToastRunnable(DownloadUrlTask downloadUrlTask) {
        this.downloadUrlTask = downloadUrlTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(downloadUrlTask.listener.browser.activity, R.string.gcjfcgcdedm);
    }
}
