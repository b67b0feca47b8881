package app.web.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.concurrent.Callable;

/** Opens the browser screen as a user does (launch, then agree to the consent frame) and waits for its work. */
public class BrowserTestSupport {

    public static BrowserActivity openBrowser() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: a new test's files live in a new folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        activity.findViewById(R.id.law_confirm_button).performClick();
        idle();
        return activity;
    }

    /** The Android web view that the X5 stand-in wraps. */
    public static WebView engine(BrowserActivity activity) {
        return (WebView) activity.webView.getChildAt(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads post to it), for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
