/*
 * Covers how the browser's WebView clients, JS bridge and floating panel behave once a page is
 * open. That includes link handling and progress, JS dialogs, location and media permissions,
 * fullscreen video, bridge calls, text zoom, image blocking and the mic icon. Each test opens a
 * BrowserActivity with openBrowser, takes its WebView with engine, and calls the client objects
 * stored in the WebView's shadow directly. Callbacks write into answers, so each test checks the
 * exact order of outcomes. Dialogs are answered by clicking their sure or cancel views.
 */
package app.mobile.browser.web;

import static app.web.browser.BrowserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.browser.core.util.PrefsUtil;
import app.sdk.net.http.ApkInstaller;
import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;
import app.web.browser.BrowserApp;
import app.web.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * The receiver records the outcome when the result completes: confirmed gives "confirm",
     * cancelled gives "cancel".
     */
    private JsResult jsResult() {
        return new JsResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult result) {
                answers.add(result.getResult() ? "confirm" : "cancel");
            }
        });
    }

    /**
     * Clicks a view by id in the latest dialog; that dialog must contain the id.
     */
    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void linksLoadHereWithProgressAndCertificateErrorsCancel() throws Exception {
        BrowserActivity activity = openBrowser();
        WebView engine = engine(activity);
        WebViewClient pages = shadowOf(engine).getWebViewClient();
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressbar);
        // The schemes handed to other apps are hidden text: every link loads in the web view.
        assertFalse(pages.shouldOverrideUrlLoading(engine, "market://details?id=x"));
        // An activity was still started, but without the link as its data.
        assertNull(shadowOf(activity).peekNextStartedActivity().getData());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Half a second of main-looper time moves the bar to 95 while the page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(95, bar.getProgress());
        // A reported progress of 50 is enough for the chrome client to hide the bar.
        shadowOf(engine).getWebChromeClient().onProgressChanged(engine, 50);
        assertEquals(View.GONE, bar.getVisibility());
        // Loading and finishing another page leaves the bar hidden.
        pages.shouldOverrideUrlLoading(engine, "http://127.0.0.1/next");
        pages.onPageFinished(engine, "http://127.0.0.1/next");
        assertEquals(View.GONE, bar.getVisibility());

        // The handler records only cancel. The single "cancel" entry shows the error was refused,
        // and a null SslError is accepted.
        pages.onReceivedSslError(engine, new SslErrorHandler() {
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        assertEquals("[cancel]", answers.toString());
    }

    @Test
    public void pageAlertAndConfirmAnswerThroughTheDialog() throws Exception {
        BrowserActivity activity = openBrowser();
        WebView engine = engine(activity);
        WebChromeClient chrome = shadowOf(engine).getWebChromeClient();
        // Returning true tells the WebView that the app's own dialog handles the page alert.
        assertTrue(chrome.onJsAlert(engine, "", "Hello", jsResult()));
        // Sure confirms the alert, which records the only entry, "confirm".
        press(R.id.sure);
        JsResult confirm = jsResult();
        assertTrue(chrome.onJsConfirm(engine, "", "Sure?", confirm));
        // The confirm's cancellation is read from its shadow, not from answers, and the dialog is
        // closed afterwards.
        press(R.id.cancel);
        assertEquals("[confirm]", answers.toString());
        assertTrue(Shadow.<ShadowJsResult>extract(confirm).wasCancelled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationPromptAndPermissionRequestGrantOrDeny() throws Exception {
        BrowserActivity activity = openBrowser();
        WebView engine = engine(activity);
        WebChromeClient chrome = shadowOf(engine).getWebChromeClient();
        // A page is loaded first so one is current when the location prompt arrives.
        activity.webView.loadUrl("http://127.0.0.1/map");
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1", new GeolocationPermissions.Callback() {
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(origin + " " + allow);
            }
        });
        // Sure calls the location callback with allow true for the given origin.
        press(R.id.sure);
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("http://127.0.0.1");
            }

            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                answers.add("grant " + resources.length);
            }

            public void deny() {
                answers.add("deny");
            }
        };
        // The same request twice: sure grants its one resource ("grant 1"), cancel denies it.
        chrome.onPermissionRequest(request);
        press(R.id.sure);
        chrome.onPermissionRequest(request);
        press(R.id.cancel);
        assertEquals("[http://127.0.0.1 true, grant 1, deny]", answers.toString());
    }

    @Test
    public void fullscreenVideoCoversTheScreenAndTheVipButtonCloses() throws Exception {
        BrowserActivity activity = openBrowser();
        WebChromeClient chrome = shadowOf(engine(activity)).getWebChromeClient();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        WebChromeClient.CustomViewCallback callback = new WebChromeClient.CustomViewCallback() {
            public void onCustomViewHidden() {
                answers.add("hidden");
            }
        };
        // The video is attached to the window's decor view, the WebView is hidden and fullscreen
        // mode turns on; hiding reverses each step and calls the callback.
        chrome.onShowCustomView(video, callback);
        assertSame(decor, video.getParent());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertTrue(activity.isFullScreenMode());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertFalse(activity.isFullScreenMode());
        assertEquals("[hidden]", answers.toString());

        // With an ad up the video is refused at once: the screen stays as it was.
        AppConfig.adLoaded = true;
        try {
            // The callback fires at once, adding a second "hidden" without entering fullscreen.
            chrome.onShowCustomView(new View(activity), callback);
            assertEquals("[hidden, hidden]", answers.toString());
            assertFalse(activity.isFullScreenMode());
        } finally {
            AppConfig.adLoaded = false;
        }

        AppConfig.isVip = true;
        try {
            int views = decor.getChildCount();
            // In VIP mode two views join the decor: the video and a clickable view.
            chrome.onShowCustomView(new View(activity), callback);
            assertEquals(views + 2, decor.getChildCount());
            // Clicking the last added view removes one and leaves landscape requested.
            decor.getChildAt(views + 1).performClick();
            assertEquals(views + 1, decor.getChildCount());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            chrome.onHideCustomView();
            chrome.onShowCustomView(new View(activity), callback);
            // After showing again, 61 seconds of clock bring the decor back to views + 1, so a
            // timer removes one of the added views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(views + 1, decor.getChildCount());
        } finally {
            AppConfig.isVip = false;
        }
    }

    @Test
    public void jsBridgeSetsOrientationSavesFilesAndHandsImagesOn() throws Exception {
        BrowserActivity activity = openBrowser();
        JsBridge bridge = (JsBridge) shadowOf(engine(activity)).getJavascriptInterface("");
        BrowserApp.isPortrait = false;
        // "landscape" keeps isPortrait false; an empty source switches it to portrait.
        bridge.getSource("landscape");
        assertFalse(BrowserApp.isPortrait);
        bridge.getSource("");
        assertTrue(BrowserApp.isPortrait);

        // The download folder is hidden text, so the file lands in the working folder.
        File saved = new File("shot.png");
        try {
            // The base64 body of the data URL is written as bytes, and the toast names the file
            // only as shot.png.
            bridge.down("data:image/png;base64,aGVsbG8=", "../shot.png");
            assertEquals("hello", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
            assertEquals("Saved to shot.png", ShadowToast.getTextOfLatestToast());
        } finally {
            saved.delete();
        }

        // webHost is swapped for a recorder so the image URL the bridge forwards can be captured.
        bridge.controller.webHost = new ResultCallback() {
            public void call(Object raw) {
                answers.add((String) raw);
            }
        };
        bridge.openImage("http://127.0.0.1/a.png");
        // The second openImage forwards nothing; only the first URL arrives.
        bridge.openImage("http://127.0.0.1/b.png");
        assertEquals("[http://127.0.0.1/a.png]", answers.toString());
    }

    @Test
    public void textZoomIsKeptInPrefsAndImagesFollowTheLoadMode() throws Exception {
        // A stored zoom of 120 is applied to a newly opened browser.
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), ApkInstaller.textZoomKey, 120);
        assertEquals(120, engine(openBrowser()).getSettings().getTextZoom());
        // A stored 30 is not used: the browser applies defaultTextZoom and rewrites the pref to
        // 100.
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), ApkInstaller.textZoomKey, 30);
        // Image-load mode 2 blocks network images; once reset to 0, the next browser loads them.
        ApkInstaller.imageLoadMode = 2;
        try {
            WebView engine = engine(openBrowser());
            assertEquals(app.browser.core.util.AppConfig.defaultTextZoom, engine.getSettings().getTextZoom());
            assertEquals(100, PrefsUtil.getInt(RuntimeEnvironment.getApplication(), ApkInstaller.textZoomKey, 0));
            assertTrue(engine.getSettings().getBlockNetworkImage());
        } finally {
            ApkInstaller.imageLoadMode = 0;
        }
        assertFalse(engine(openBrowser()).getSettings().getBlockNetworkImage());
    }

    @Test
    public void panelMicReloadsAndDragsTheIcon() throws Exception {
        BrowserActivity activity = openBrowser();
        View mic = activity.findViewById(R.id.mike_icon);
        // A click on the mic reloads the page once.
        mic.performClick();
        assertEquals(1, shadowOf(engine(activity)).getReloadInvocations());
        int left = ((FrameLayout.LayoutParams) mic.getLayoutParams()).leftMargin;
        long now = SystemClock.uptimeMillis();
        // Dragging 50 px right moves the left margin by 50; releasing after a drag is not treated
        // as a click, so the reload count stays at 1.
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 130, 0));
        assertEquals(left + 50, ((FrameLayout.LayoutParams) mic.getLayoutParams()).leftMargin);
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 130, 0));
        assertEquals(1, shadowOf(engine(activity)).getReloadInvocations());
    }
}
