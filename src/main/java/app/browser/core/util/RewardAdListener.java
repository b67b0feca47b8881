/*
 * Listener for a rewarded video ad that does nothing on every event except close and video error.
 * Both of those call TtAdHelper.showRepeatAd(), which may post a splash event.
 */
package app.browser.core.util;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardAdLoader loader;

    RewardAdListener(final RewardAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // Closing the ad and a playback error take the same path, so whether a follow-up event is
        // posted depends only on AppConfig.pointCount.
        TtAdHelper.showRepeatAd();
    }

    //视频播放完成回调
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        TtAdHelper.showRepeatAd();
    }

    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
