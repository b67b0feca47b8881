// Stand-in for the ad SDK's loaded ads: a blank grey view; posted as a Runnable, it reports itself loaded.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

class PlaceholderAd implements TTRewardVideoAd, TTNativeExpressAd, TTSplashAd, Runnable {
    private final Context context;
    private final AdSlot slot;
    private final Object loadListener;
    private RewardAdInteractionListener interactionListener;

    PlaceholderAd(Context context, AdSlot slot, Object loadListener) {
        this.context = context;
        this.slot = slot;
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        if (loadListener instanceof TTAdNative.RewardVideoAdListener) {
            ((TTAdNative.RewardVideoAdListener) loadListener).onRewardVideoAdLoad(this);
        } else if (loadListener instanceof TTAdNative.NativeExpressAdListener) {
            ((TTAdNative.NativeExpressAdListener) loadListener).onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(this));
        } else {
            ((TTAdNative.SplashAdListener) loadListener).onSplashAdLoad(this);
        }
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // Show and close fire at once, with no video, completion or reward callback, unlike the
        // SDK's reward video ad, which plays a video first.
        if (interactionListener != null) {
            interactionListener.onAdShow();
            interactionListener.onAdClose();
        }
    }

    @Override
    public View getExpressAdView() {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(size(slot.expressViewWidth), size(slot.expressViewHeight)));
        return view;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public View getSplashView() {
        return getExpressAdView();
    }

    private static int size(float expressSize) {
        return expressSize > 0 ? (int) expressSize : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
