/*
 * Runnable that loads a URL, fixed when it is built, into the browser activity's web view.
 */
package app.web.browser;

class LoadUrlRunnable implements Runnable {
    final BrowserActivity browserActivity;
    final String url;

    LoadUrlRunnable(BrowserActivity browserActivity,String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void run() {
        // webView is read when the task runs, not when it is built.
        browserActivity.webView.loadUrl(url);
    }
}
