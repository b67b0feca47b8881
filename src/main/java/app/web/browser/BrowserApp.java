/*
 * Application subclass that sets up process-wide state at start. Multidex is installed first.
 * onCreate then initialises the app config and stores this instance, the main thread id, a
 * main-thread Handler and the screen density in static fields. It finishes with the analytics
 * pre-init and the app initializer. The static getters read that state, so they only hold real
 * values once onCreate has run.
 */
package app.web.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.browser.app.util.AppInitializer;

import com.umeng.commonsdk.UMConfigure;

public class BrowserApp extends Application {

    private static BrowserApp instance;
    private static Handler mainHandler;
    private static int mainThreadId;
    public static boolean isDebug;

    public static boolean isPortrait = true;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }
    /**
     * Throws IllegalStateException before onCreate has stored the instance, and getContext fails
     * the same way.
     */
    public static BrowserApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the preInit call below, which passes AppConfig.fileSize.
        AppConfig.init();
        instance =  this;
        mainThreadId = android.os.Process.myTid();
        // onCreate runs on the main thread, so this no-arg Handler binds to the main looper.
        mainHandler = new Handler();
        screenDensity = getResources().getDisplayMetrics().density;
        UMConfigure.preInit(this, AppConfig.fileSize,getString(R.string.umeng_channel));
        AppInitializer.initApp(this);
    }

    public static float screenDensity;

    public static int idSplash = 33231;
    public static int idBanner = 332341;
    public static int idInterstitial = 33221;

}
