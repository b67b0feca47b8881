/*
 * Wraps android.util.Log at debug and error levels; each call reads ApkInstaller.debugMode when it
 * runs, so changing that flag turns logging on or off at once.
 */
package app.browser.core.util;

import android.util.Log;

import app.sdk.net.http.ApkInstaller;

/**
 * Logging under a caller's tag; silent unless debugMode is on.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        if (ApkInstaller.debugMode) Log.d(tag, message);
    }

    public static void log(String tag, String message, Throwable t) {
        if (ApkInstaller.debugMode) Log.d(tag, message, t);
    }

    public static void errorLog(String tag, String message) {
        if (ApkInstaller.debugMode) Log.e(tag, message);
    }

    public static void errorLog(String tag, String message, Throwable t) {
        if (ApkInstaller.debugMode) Log.e(tag, message, t);
    }

    public static void errorLog(String tag, Throwable t) {
        // An empty message is passed so that the throwable's stack trace is still logged.
        if (ApkInstaller.debugMode) Log.e(tag, "", t);
    }
}
