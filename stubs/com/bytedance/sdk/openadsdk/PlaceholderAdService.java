// Stand-in for the ad SDK's manager and loader: answers every load with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class PlaceholderAdService implements TTAdManager, TTAdNative {
    private final Context context;

    PlaceholderAdService(Context context) {
        this.context = context;
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdService(context);
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        deliver(slot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        deliver(slot, listener);
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        deliver(slot, listener);
    }

    private void deliver(AdSlot slot, Object listener) {
        // Each load succeeds on the main looper, with no network request and no onError, unlike
        // the SDK's loader.
        new Handler(Looper.getMainLooper()).post(new PlaceholderAd(context, slot, listener));
    }
}
