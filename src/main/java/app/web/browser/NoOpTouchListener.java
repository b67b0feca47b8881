package app.web.browser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns false, so it never consumes an event and each touch still reaches
 * the view's normal handling.
 */
class NoOpTouchListener implements View.OnTouchListener {
    final BrowserActivity browser;

    NoOpTouchListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
