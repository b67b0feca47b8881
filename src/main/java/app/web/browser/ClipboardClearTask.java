/*
 * Runnable that clears the browser activity's clipboard and then reposts itself on the same
 * handler every 2000 ms.
 */
package app.web.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
   final BrowserActivity browserActivity;
    final Handler handler;

    ClipboardClearTask(BrowserActivity browserActivity, Handler handler) {
        this.browserActivity = browserActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        browserActivity.clearClipboard();
        // Because this same instance is reposted, removing it from the handler stops the loop.
        handler.postDelayed(this,2000);
    }
}
