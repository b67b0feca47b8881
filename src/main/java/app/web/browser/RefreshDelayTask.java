/*
 * Ends the pull-to-refresh animation on the RefreshHandler's layout when run.
 */
package app.web.browser;

class RefreshDelayTask implements Runnable {
    final RefreshHandler refreshHandler;

    RefreshDelayTask(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.layout.refreshComplete();
    }
}
