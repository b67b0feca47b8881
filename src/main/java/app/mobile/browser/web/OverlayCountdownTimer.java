/*
 * A countdown drives the fullscreen exit button of a BrowserChromeClient. On every tick it
 * relabels the button according to the current screen orientation and raises it above its
 * siblings. When the time runs out it removes the button from the activity's decor view and clears
 * the field.
 */
package app.mobile.browser.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import decoder.StringDecoder;

class OverlayCountdownTimer extends CountDownTimer {
    final BrowserChromeClient browserChromeClient;

    OverlayCountdownTimer(BrowserChromeClient browserChromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserChromeClient = browserChromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The null check makes ticks harmless once onFinish, or other code, has cleared the
        // button.
        if (this.browserChromeClient.fullscreenExitButton != null) {
            // The context has to be an Activity, or this cast throws ClassCastException; the
            // orientation is read afresh on each tick, so a rotation changes the label at the next
            // tick.
            this.browserChromeClient.fullscreenExitButton.setText(((Activity) this.browserChromeClient.browserController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            this.browserChromeClient.fullscreenExitButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (this.browserChromeClient.fullscreenExitButton != null) {
            ((ViewGroup) ((Activity) this.browserChromeClient.browserController.context).getWindow().getDecorView()).removeView(this.browserChromeClient.fullscreenExitButton);
            // Clearing the reference stops any later callbacks from touching a view that is no
            // longer attached.
            this.browserChromeClient.fullscreenExitButton = null;
        }
    }
}
