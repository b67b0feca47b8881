/*
 * When run, sets the layout's switch threshold from a dimension resource and its page height to
 * the screen height minus the status bar height and another dimension. ScreenInfo must be filled
 * before this runs.
 */
package app.mobile.browser.web;

import app.web.browser.R;
import app.browser.core.util.ScreenInfo;

class ViewSizeTask implements Runnable {

    final SwipeablePageLayout swipeLayout;

    ViewSizeTask(SwipeablePageLayout v) {
        swipeLayout = v;
    }

    @Override
    public void run() {
        swipeLayout.switchThreshold = swipeLayout.getContext().getResources()
                .getDimensionPixelSize(R.dimen.djdaagdgefe);
        swipeLayout.pageHeight = ScreenInfo.screenHeight - ScreenInfo.statusBarHeight
                - swipeLayout.getContext().getResources().getDimensionPixelSize(R.dimen.decdhfgfead);
    }

}
