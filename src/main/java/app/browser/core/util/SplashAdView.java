/*
 * Loads a splash ad from the TTAdNative SDK into a container and arms a fallback timer. load posts
 * a delayed MSG_JUMP through a WeakHandler and requests the ad with the same timeout, with results
 * going to SplashAdCallback. handleMsg calls jump when the timer fires, unless jumped is already
 * set. load must run before destory, which empties the container that load stored.
 */
package app.browser.core.util;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import app.web.browser.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdView extends SplashAdBase implements MessageCallback {

    private static final int MSG_JUMP = 1;

    final WeakHandler handler = new WeakHandler(this);

    /**
     * Used both as the fallback delay and as the SDK load timeout, so changing it after load has
     * no effect on the current request.
     */
    public int timeoutMillis = 5000;
    private TTAdNative adNative;
    RelativeLayout container;

    boolean jumped;

    public SplashAdView(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout container) {
        this.container = container;
        adNative = TtAdHelper.get().createAdNative(activity);
        TtAdHelper.get().requestPermissionIfNecessary(activity);

        // The timer is posted before the request, so the jump still happens if loading never calls
        // back.
        handler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.pageIndex)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenInfo.screenWidth, ScreenInfo.screenHeight)
                .build();
        adNative.loadSplashAd(slot, new SplashAdCallback(this), timeoutMillis);

    }

    @Override
    protected void jump() {
        super.jump();
    }

    @Override
    public void destory() {
        container.removeAllViews();
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_JUMP && !jumped)
            jump();
    }
}
