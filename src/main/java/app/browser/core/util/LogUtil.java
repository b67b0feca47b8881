/*
 * Static logging facade that writes to android.util.Log under one fixed tag, filtered by a
 * process-wide level. The level starts at LEVEL_NONE, so every method does nothing. The static
 * initializer raises it to LEVEL_ERROR only when ApkInstaller.debugMode is true at class load.
 */
package app.browser.core.util;

import android.util.Log;

import app.sdk.net.http.ApkInstaller;

/**
 * <p><strong>日志工具</strong></p>
 */
public class LogUtil {

    private static final String TAG = "spn";

    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;

    private static int level = LEVEL_NONE;

    static {
        if (ApkInstaller.debugMode) {
            // Setting the highest constant enables every level, because each method logs only when
            // level is greater than or equal to its own constant.
            level = LEVEL_ERROR;
        }
    }

    public static void v(String msg) {
        if (level >= LEVEL_VERBOSE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (level >= LEVEL_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (level >= LEVEL_INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (level >= LEVEL_WARN) {
            Log.w(TAG, msg);
        }
    }

    public static void w(Throwable e) {
        if (level >= LEVEL_WARN) {
            Log.w(TAG, "", e);
        }
    }

    public static void w(String msg, Throwable throwable) {
        // A null message suppresses the entry even when the level allows it, while the
        // Throwable-only overload logs with an empty message instead.
        if (level >= LEVEL_WARN && msg != null) {
            Log.w(TAG, msg, throwable);
        }
    }

    public static void e(String msg) {
        if (level >= LEVEL_ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable e) {
        if (level >= LEVEL_ERROR) {
            Log.e(TAG, "", e);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (level >= LEVEL_ERROR && msg != null) {
            Log.e(TAG, msg, throwable);
        }
    }

}
