/*
 * Static typed readers, plus one int writer, over a single SharedPreferences file named by
 * SP_NAME. Each method lazily opens the file on first use with the passed Context and caches it in
 * a static field. Later calls reuse that instance and ignore their own Context argument.
 */
package app.browser.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static final String SP_NAME = "spn";

    private static SharedPreferences prefs;

    public static boolean getBoolean(Context context, String key,
                                     Boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        // The Boolean default is auto-unboxed for this call, so a null defaultValue throws
        // NullPointerException.
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key,
                                   String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key,
                              int values) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        // commit() writes to disk synchronously on the calling thread, and its success flag is not
        // passed back to the caller.
        prefs.edit().putInt(key, values).commit();
    }

    public static int getInt(Context context, String key,
                             int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key,
                               long defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
        return prefs.getLong(key, defaultValue);
    }
}
