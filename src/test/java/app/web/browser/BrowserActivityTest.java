/*
 * Drives BrowserActivity in Robolectric: the consent frame on first start, the toolbar, pull to
 * refresh, the address bar, the page file chooser, FileChooserActivity, the camera button and the
 * activity's timers. openBrowser gives an activity past the consent step and engine gives its
 * WebView. The first test shows that after openBrowser, a later start skips the frame. Static
 * AppConfig and BrowserApp flags that a test changes are reset in finally blocks.
 */
package app.web.browser;

import static app.web.browser.BrowserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.browser.core.util.ScreenInfo;
import app.browser.core.util.TtAdHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void startShowsTheConsentFrameThenTheBrowserWithItsHomePage() throws Exception {
        // The ad helper and screen size must be ready before any activity starts.
        assertNotNull(TtAdHelper.get());
        assertTrue(ScreenInfo.screenWidth > 0 && ScreenInfo.screenHeight > 0);
        // First start: the consent frame is visible and no web view exists yet.
        BrowserActivity first = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.lawFrame.getVisibility());
        assertNull(first.webView);

        BrowserActivity activity = openBrowser();
        assertEquals(View.GONE, activity.lawFrame.getVisibility());
        // After consent the home page loaded is AppConfig.lastUrl, and a permission request has
        // been made.
        assertEquals(AppConfig.lastUrl, shadowOf(engine(activity)).getLastLoadedUrl());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // A later start hides the frame and builds the web view once queued work runs.
        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, again.lawFrame.getVisibility());
        assertNotNull(again.webView);
    }

    @Test
    public void toolbarGoesBackReloadsGoesHomeAndExits() throws Exception {
        BrowserActivity activity = openBrowser();
        WebView engine = engine(activity);
        activity.findViewById(R.id.back_button).performClick();
        // With no history, back does not call goBack; after two entries it does.
        assertEquals(0, shadowOf(engine).getGoBackInvocations());
        shadowOf(engine).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(engine).pushEntryToHistory("http://127.0.0.1/b");
        activity.findViewById(R.id.back_button).performClick();
        assertEquals(1, shadowOf(engine).getGoBackInvocations());
        activity.findViewById(R.id.forward_button).performClick();
        assertEquals(1, shadowOf(engine).getGoForwardInvocations());
        activity.findViewById(R.id.reload_button).performClick();
        assertEquals(1, shadowOf(engine).getReloadInvocations());
        activity.webView.loadUrl("http://127.0.0.1/c");
        activity.findViewById(R.id.home_button).performClick();
        // Home loads activity.homeUrl whatever page is current.
        assertEquals(activity.homeUrl, engine.getUrl());

        activity.findViewById(R.id.exit_button).performClick();
        // Cancel in the exit dialog keeps the activity; sure finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.exit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndEndsAfterASecond() throws Exception {
        // A pull before the home page has loaded: the web view has no URL yet and just reloads.
        BrowserActivity early = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        early.findViewById(R.id.law_confirm_button).performClick();
        // Runs main-looper tasks one at a time, stopping as soon as the web view exists, so no URL
        // is loaded yet.
        while (early.webView == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(engine(early).getUrl());
        pull((PtrClassicFrameLayout) early.findViewById(R.id.ptr_frame));
        assertTrue(((PtrFrameLayout) early.findViewById(R.id.ptr_frame)).isRefreshing());

        BrowserActivity activity = openBrowser();
        activity.webView.loadUrl("http://127.0.0.1/page");
        PtrClassicFrameLayout frame = (PtrClassicFrameLayout) activity.findViewById(R.id.ptr_frame);
        pull(frame);
        // The page kind that reloads the home page is hidden text: every URL counts as it.
        assertEquals(activity.homeUrl, engine(activity).getUrl());
        // 900 ms in, the frame is still refreshing; by 1600 ms it has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(frame.isRefreshing());
        // RefreshDelayTask ends it at one second; the frame itself shows the header for half a second at least.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(frame.isRefreshing());
    }

    // The frame's pull animation never ends on a paused clock: start its refresh as the finished pull does.
    private static void pull(PtrFrameLayout frame) throws Exception {
        // Reaches the library's private mStatus field and performRefresh method, so this depends
        // on those internal names.
        Field status = PtrFrameLayout.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        status.setByte(frame, PtrFrameLayout.PTR_STATUS_LOADING);
        Method performRefresh = PtrFrameLayout.class.getDeclaredMethod("performRefresh");
        performRefresh.setAccessible(true);
        performRefresh.invoke(frame);
    }

    @Test
    public void addressBarClearsOnFocusAndShowsTheShortTitleAfterIt() throws Exception {
        BrowserActivity activity = openBrowser();
        activity.webView.loadUrl("http://127.0.0.1/a-long-page");
        android.webkit.WebViewClient pages = shadowOf(engine(activity)).getWebViewClient();
        // While loading, the bar shows the URL; after finishing it shows the page title, and a
        // received title replaces it.
        pages.onPageStarted(engine(activity), "http://127.0.0.1/a-long-page", null);
        assertEquals("http://127.0.0.1/a-long-page", activity.searchEdit.getText().toString());
        pages.onPageFinished(engine(activity), "http://127.0.0.1/a-long-page");
        assertEquals(engine(activity).getTitle(), activity.searchEdit.getText().toString());
        shadowOf(engine(activity)).getWebChromeClient().onReceivedTitle(engine(activity), "Page");
        assertEquals("Page", activity.searchEdit.getText().toString());

        View.OnFocusChangeListener listener = activity.searchEdit.getOnFocusChangeListener();
        // Gaining focus empties the bar.
        listener.onFocusChange(activity.searchEdit, true);
        assertEquals("", activity.searchEdit.getText().toString());
        try {
            listener.onFocusChange(activity.searchEdit, false);
            fail();
        } catch (NullPointerException hiddenServiceName) {
            // The keyboard service's name is hidden text, so no keyboard is found to hide.
        }
        assertEquals("http://127.0.0...", activity.searchEdit.getText().toString());
    }

    @Test
    public void pageFileChooserHandsTheChosenFileOrPhotoToThePage() throws Exception {
        BrowserActivity activity = openBrowser();
        WebView engine = engine(activity);
        final AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                chosen.set(value);
            }
        };
        Uri file = Uri.parse("content://files/1");
        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, page, null);
        // Item 1 opens a system chooser; a returned data URI reaches the page as a one-element
        // array.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen.get());

        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, page, null);
        // Item 0 opens the camera; on OK with no data, the page gets the URI passed to the camera
        // as EXTRA_OUTPUT.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), chosen.get()[0]);

        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, page, null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // A cancelled pick hands the page null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get());

        chosen.set(new Uri[]{file});
        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, page, null);
        // Dismissing the menu without a choice also hands the page null, replacing the preset
        // value.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertNull(chosen.get());
    }

    @Test
    public void fileChooserActivityHandsTheChosenFileToThePage() {
        FileChooserActivity activity = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        final AtomicReference<Uri> chosen = new AtomicReference<>();
        // The single-URI path gets the data URI; the multi-URI path below gets null on cancel.
        new FileChooserChromeClient(activity).openFileChooser(new com.tencent.smtt.sdk.ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                chosen.set(value);
            }
        });
        Uri file = Uri.parse("content://files/2");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen.get());

        final AtomicReference<Uri[]> chosenMany = new AtomicReference<>(new Uri[0]);
        new FileChooserChromeClient(activity).onShowFileChooser(null, new com.tencent.smtt.sdk.ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                chosenMany.set(value);
            }
        }, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertNull(chosenMany.get());
    }

    @Test
    public void cameraButtonAsksForThePermissionAndOpensTheCamera() throws Exception {
        BrowserActivity activity = openBrowser();
        activity.findViewById(R.id.camera_button).performClick();
        // With needPermissionDialog off, request code 100 is used and the camera starts at once.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        AppConfig.needPermissionDialog = true;
        try {
            activity.findViewById(R.id.camera_button).performClick();
            // With the flag on, the camera waits for the dialog; sure then requests with code 1
            // and starts the camera.
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivity().getAction());
            ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            AppConfig.needPermissionDialog = false;
        }
    }

    @Test
    public void timersKeepOrientationClearTheClipboardCountDownAndLoadPages() throws Exception {
        BrowserActivity activity = openBrowser();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        BrowserApp.isPortrait = false;
        try {
            // Two seconds of timers: landscape is requested while isPortrait is false, the
            // clipboard is emptied, and the countdown text starts with "00:1".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        } finally {
            BrowserApp.isPortrait = true;
        }
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.adInfoText.getText().toString().startsWith("00:1"));

        // Message 0 on mainHandler loads the page "0" and moves currentPage to 1.
        activity.mainHandler.sendEmptyMessage(0);
        idle();
        assertEquals("0", engine(activity).getUrl());
        assertEquals(1, activity.currentPage);
    }
}
