/*
 * Passes splash ad results to a SplashAdView: a loaded ad's view replaces the container's
 * children, and an error or a timeout ends the splash.
 */
package app.browser.core.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdCallback implements TTAdNative.SplashAdListener {
    final SplashAdView splash;

    SplashAdCallback(SplashAdView splash) {
        this.splash = splash;
    }

    @Override
    public void onError(int code, String message) {
        splash.jumped = true;
        splash.jump();
    }

    @Override
    public void onTimeout() {
        // A timeout takes the error path with code 0.
        onError(0, null);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splash.container.removeAllViews();
        splash.container.addView(ad.getSplashView());
    }
}
