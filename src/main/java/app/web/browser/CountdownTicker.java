package app.web.browser;

import android.os.CountDownTimer;

import app.browser.core.util.TtAdHelper;

import decoder.StringDecoder;

/**
 * Timer that writes the remaining seconds into the ad info text while counting down, then shows a
 * full-screen ad through TtAdHelper when time runs out.
 */
class CountdownTicker extends CountDownTimer {
    final BrowserActivity browser;

    CountdownTicker(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.showCountdown) {
            // Integer division truncates to whole seconds, so 5400 ms left is shown as 5.
            this.browser.adInfoText.setText(this.browser.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode(""));
        }
    }

    @Override
    public void onFinish() {
        TtAdHelper.showFullAd(this.browser);
    }
}
