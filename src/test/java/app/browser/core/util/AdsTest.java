/*
 * Exercises the ad paths inside BrowserActivity: home-button clicks routed through TtAdHelper, its
 * full-screen and popup ads, and SplashAdView. Before each test an EventBus listener counts events
 * whose code is BrowserApp.idSplash, which serves as the sign that a reward video closed.
 * clickHome turns each click into one letter, so a whole run of clicks is compared as a single
 * string. Static AppConfig fields steer the ads; restore() puts them back after every test.
 */
package app.browser.core.util;

import static app.web.browser.BrowserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.mobile.browser.core.Event;
import app.web.browser.AdDialog;
import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;
import app.web.browser.BrowserApp;
import app.web.browser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Raised by the EventBus callback; clickHome compares it before and after each click.
     */
    private int splashEvents;

    @Before
    public void observe() {
        // Points left are "1" by default; the countdown test lowers this to "0" to show that the
        // close signal depends on it.
        AppConfig.pointCount = "1";
        // A new listener is registered before every test; the cast assumes every posted event is
        // an Event.
        EventBus.register(new ObjectCallback() {
            public void CallBack(Object event) {
                if (((Event<?>) event).code == BrowserApp.idSplash) splashEvents++;
            }
        });
    }

    @After
    public void restore() {
        AppConfig.needPermissionDialog = false;
        AppConfig.pointCount = "0";
    }

    // Clicks home: R if a reward video closed, P if a popup ad shows its view, - if neither.
    private String clickHome(BrowserActivity activity) {
        // The dialog showing before the click, so a new one is detected by identity and not just
        // by existing.
        Dialog before = ShadowDialog.getLatestDialog();
        int events = splashEvents;
        activity.findViewById(R.id.home_button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = splashEvents > events ? "R" : "";
        // A new dialog counts as P only when it is a showing AdDialog whose content layout holds
        // exactly one child. Any other new dialog adds "?", which makes the expected string fail.
        if (dialog != before) shown += dialog instanceof AdDialog && dialog.isShowing()
                && ((ViewGroup) dialog.findViewById(R.id.rl_content)).getChildCount() == 1 ? "P" : "?";
        return shown.isEmpty() ? "-" : shown;
    }

    @Test
    public void adsOffShowNothing() throws Exception {
        BrowserActivity activity = openBrowser();
        String shown = "";
        for (int i = 0; i < 8; i++) shown += clickHome(activity);
        Dialog before = ShadowDialog.getLatestDialog();
        TtAdHelper.showFullAd(activity);
        TtAdHelper.addPopupAd(activity);
        // Sixteen seconds of main-looper time give any delayed ad or countdown the chance to fire
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("--------", shown);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(0, splashEvents);
    }

    @Test
    public void homeSkipsOnceThenShowsPopupEach7thAndRewardEach4th() throws Exception {
        // Resets TtAdHelper's private static click state by reflection, so the pattern starts from
        // the first click whatever earlier tests did.
        Field first = TtAdHelper.class.getDeclaredField("firstCallSeen");
        Field counter = TtAdHelper.class.getDeclaredField("adCounter");
        first.setAccessible(true);
        counter.setAccessible(true);
        first.set(null, false);
        counter.set(null, 0);
        BrowserActivity activity = openBrowser();
        // Set only after the browser is open; restore() turns it off again.
        AppConfig.needPermissionDialog = true;
        String shown = "";
        for (int i = 0; i < 29; i++) shown += clickHome(activity);
        // Click 1 is skipped and counting starts at click 2. A reward shows at counts 4, 8, …
        // (clicks 5, 9, …) and a popup at counts 7, 14, 21, 28. Count 28 divides by both, yet the
        // last letter is only P, so the popup takes that click.
        assertEquals("----R--PR---R-P-R---RP--R---P", shown);
    }

    @Test
    public void countdownEndShowsRewardWhoseCloseSignalsWhilePointsRemain() throws Exception {
        AppConfig.needPermissionDialog = true;
        BrowserActivity activity = openBrowser();
        // Sixteen seconds run the countdown out; the reward it shows posts exactly one splash
        // event when closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(1, splashEvents);
        // With no points left, closing another full ad posts nothing and the count stays at 1.
        AppConfig.pointCount = "0";
        TtAdHelper.showFullAd(activity);
        idle();
        assertEquals(1, splashEvents);
    }

    @Test
    public void splashFillsItsContainerUntilTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        SplashAdView splash = new SplashAdView(activity);
        splash.load(container);
        idle();
        assertEquals(1, container.getChildCount());
        // Advancing exactly the view's own timeout is enough for it to take itself out of the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.timeoutMillis));
        assertEquals(0, container.getChildCount());
    }
}
