/*
 * CountDownTimer that reapplies the orientation set by BrowserApp.isPortrait on each tick, so a
 * change to that flag takes effect within one interval.
 */
package app.web.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    OrientationTimer(BrowserActivity browserActivity, long time, long countDownInterval) {
        super(time,countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long l) {
        // true requests portrait and false landscape; a 10000 ms timer with a 1000 ms interval
        // requests it about ten times.
        browserActivity.setRequestedOrientation(BrowserApp.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() {

    }
}
