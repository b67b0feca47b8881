/*
 * Initializes the ad SDK once and loads three kinds of ads: full-screen rewarded video, an
 * interaction popup, and a choice between the two by counter or at random. init must run before
 * any loader, because get() throws until the initialized flag is set. Every loader returns early
 * when AppConfig.needPermissionDialog is false, and the slot code ids and app id come from
 * AppConfig fields.
 */
package app.browser.core.util;

import android.app.Activity;
import android.content.Context;

import app.web.browser.R;
import app.web.browser.AppConfig;
import app.web.browser.BrowserApp;
import app.mobile.browser.core.Event;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Hashtable;

import decoder.StringDecoder;

public class TtAdHelper {
    private static boolean initialized;

    public static TTAdManager get() {
        if (!initialized) {
            // Calling any ad loader before init() ends here with a RuntimeException.
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // The flag makes repeated init calls do nothing, and it is set only after SDK init and the
        // permission request have returned.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context), null);
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
            initialized = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppConfig.taskCount)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }

    public static void showFullAd(Activity activity) {
        if (!AppConfig.needPermissionDialog) return;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.coinCount)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        //创建广告加载器
        TTAdNative mTTAdNative = get().createAdNative(activity);
        //请求激励视频广告
        mTTAdNative.loadRewardVideoAd(slot, new RewardAdLoader(activity));
    }
    static void showRepeatAd(){
        // pointCount is parsed on every call, so a non-numeric value throws NumberFormatException;
        // a positive value posts an Event carrying BrowserApp.idSplash on the EventBus.
        if(Integer.parseInt(AppConfig.pointCount) > 0) EventBus.sendEvent(new Event<>(BrowserApp.idSplash));
    }
    private static boolean firstCallSeen = false;
    private static int adCounter = 0;

    public static void addRandomAd(Activity activity) {
        if (!AppConfig.needPermissionDialog) return;
        if (!firstCallSeen) {
            firstCallSeen = true;
            return; // 第一次跳过
        }

        adCounter++;

        // Because the first call is skipped, the counter starts at 1 on the second call. A value
        // of 7 or 14 shows a popup, and 4, 8 or 12 shows a full-screen ad. A value of 28 is
        // divisible by both, but it gets the popup because the %7 test runs first.
        if (adCounter % 7 == 0) {
            addPopupAd(activity);  // 每7次显示弹窗广告
        } else if (adCounter % 4 == 0) {
            showFullAd(activity);  // 每4次显示全屏广告
        }
    }
    public static void addRandomAd(boolean firstTime,Activity activity){
        if(!AppConfig.needPermissionDialog) return;
        // Math.random()*10000+1 lies in [1, 10001) and truncates to 1..10000, so b is 0 or 1 with
        // near-equal odds and the final else-if always matches.
        int b = (int) (Math.random() * 10000 + 1) % 2;
        if (b == 0) {
            addPopupAd(activity);
        } else if(b==1){
            showFullAd(activity);
        }
    }
    public static void addPopupAd(Activity activity) {
        if(!AppConfig.needPermissionDialog) return;
        // The express view is requested two thirds of the screen width wide and one full screen
        // width tall; for example, a ScreenInfo.screenWidth of 1080 gives 720 by 1080.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.timerSeconds)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenInfo.screenWidth * 2 / 3, ScreenInfo.screenWidth)
                .setImageAcceptedSize(2, 3)
                .build();
        get().createAdNative(activity).loadInteractionExpressAd(slot, new InteractionAdListener(activity));
    }

    static TTNativeExpressAd nativeAd;
    private static Hashtable<String, String> cache = new Hashtable<>();

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }
}
