/*
 * Waits for a reward video to load, then attaches a RewardAdListener built on this loader and
 * plays the video on the stored activity.
 */
package app.browser.core.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// Shows the reward video once it is loaded.
class RewardAdLoader implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Load failures are ignored, so no video plays.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(activity);
    }
}
