/*
 * Fills the static screen and memory values in ScreenInfo and DeviceInfo from the application's
 * resources and ActivityManager, then initialises TtAdHelper. Until it runs, those fields keep
 * their defaults of zero and false.
 */
package com.browser.app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import app.browser.core.util.DeviceInfo;
import app.browser.core.util.ScreenInfo;
import app.browser.core.util.TtAdHelper;

public class AppInitializer {

    public static void initApp(Application app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        ScreenInfo.screenWidth = metrics.widthPixels;
        ScreenInfo.screenHeight = metrics.heightPixels;
        int statusBarId = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen may be missing; an id of 0 leaves statusBarHeight at 0.
        if (statusBarId > 0) {
            ScreenInfo.statusBarHeight = app.getResources().getDimensionPixelSize(statusBarId);
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        DeviceInfo.isLowMemory = memoryInfo.lowMemory;
        TtAdHelper.init(app);
    }
}
