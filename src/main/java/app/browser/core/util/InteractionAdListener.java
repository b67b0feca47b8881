/*
 * Receives a batch of express ads from the ad SDK and shows the first one in a new AdDialog on the
 * given activity.
 */
package app.browser.core.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.web.browser.AdDialog;

// Shows the loaded popup ad in an AdDialog.
class InteractionAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    InteractionAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Load errors are dropped, and no dialog appears.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) return;
        // Kept in TtAdHelper's static field, replacing any earlier ad.
        TtAdHelper.nativeAd = ads.get(0);
        TtAdHelper.bindAdListener(TtAdHelper.nativeAd);
        AdDialog dialog = new AdDialog(activity);
        dialog.setAd(TtAdHelper.nativeAd);
        dialog.show();
    }
}
