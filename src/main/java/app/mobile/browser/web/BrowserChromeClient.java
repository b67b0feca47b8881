/*
 * Turns page callbacks from the web view SDK into app UI. JavaScript alerts, confirms, permission
 * requests and geolocation requests become MessageDialog prompts whose buttons settle the page's
 * pending result through small listener classes. Fullscreen video runs through showVideoFullScreen
 * and onHideCustomView, which share customView and customViewCallback on BrowserController plus
 * this class's fullscreenExitButton, so a show must come before its matching hide. Progress, title
 * and file-chooser callbacks write BrowserController fields or hand off to the hosting
 * BrowserActivity.
 */
package app.mobile.browser.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.web.browser.AppConfig;
import app.web.browser.BrowserActivity;
import app.web.browser.BrowserApp;
import app.web.browser.MessageDialog;
import app.web.browser.R;
import app.mobile.browser.core.Event;
import app.browser.core.util.EventBus;
import app.sdk.net.http.ApkInstaller;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import decoder.StringDecoder;

// Handles JS dialogs, geolocation prompts, fullscreen video and file choosers for the page's web view.
class BrowserChromeClient extends WebChromeClient {
    /**
     * Overlay button attached to the window's decor view during fullscreen video. It is null when
     * not shown, and both onHideCustomView and FullscreenCloseListener set it back to null after
     * removing it.
     */
    Button fullscreenExitButton;
    List<Pair<Integer, Integer>> pairs = new ArrayList<>();

    /**
     * Shared controller whose context, webView, progress and customView fields these callbacks
     * read and write. Its context is cast to Activity for window and orientation calls.
     */
    final BrowserController browserController;

    BrowserChromeClient(BrowserController browserController) {
        this.browserController = browserController;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // PermissionRequest.getResources, grant and deny exist only from Lollipop. On older
        // versions this method does nothing with the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String[] resources = request.getResources();
            // If building or showing the dialog throws, the catch denies the request, so the page
            // still gets an answer.
            try {
                new MessageDialog(browserController.context).
                        setTitleEx(browserController.context.getString(R.string.abhebiebejn)).
                        setMessageEx(request.getOrigin() + "\n" + TextUtils.join("\n", resources)).
                        setPositiveButton(browserController.context.getString(R.string.jbaichjgejd),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Grants exactly the resources listed in the dialog
                                        // message, which were captured before the dialog was
                                        // built.
                                        request.grant(resources);
                                    }
                                }).
                        setNegativeButton(browserController.context.getString(R.string.fadadfhdejb),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        request.deny();
                                    }
                                }).
                        show();
            } catch (Exception ignore) {
                request.deny();
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // A failing dialog is swallowed, yet the method still returns true and tells the web view
        // the alert is handled here. The JsResult is then settled only by a button click.
        try {
            new MessageDialog(browserController.context).
                    setTitleEx(browserController.context.getString(R.string.abhebiebejn)).setMessageEx(message).
                    setPositiveButton(browserController.context.getString(R.string.jbaichjgejd),
                            new ConfirmJsResultListener(this, result)).
                    setNegativeButton(browserController.context.getString(R.string.fadadfhdejb),
                            new CancelJsResultListener(this, result)).
                    show();
        } catch (Exception ignore) {
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // The message wraps the host of the controller's current URL, not the origin argument;
        // origin only reaches the positive button's listener. A null or malformed URL makes new
        // URL throw, and the catch then skips the dialog.
        try {
            new MessageDialog(browserController.context).
                    setTitleEx(browserController.context.getString(R.string.abhebiebejn)).setMessageEx(StringDecoder.
                            decode("") + new URL(browserController.webView.getUrl()).getHost() + StringDecoder.decode("")).
                    setPositiveButton(StringDecoder.decode(""),
                            new GeolocationClickListener(this, callback, origin)).
                    setNegativeButton(StringDecoder.decode(""),
                            new DialogClickListener(this)).
                    show();
        } catch (Exception ignore) {
        }
        // Runs whether or not the dialog appeared, because the try block above swallows any
        // exception.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        // Unlike onJsAlert, this dialog is built outside a try, so an exception here propagates to
        // the caller. Both button listeners receive jsResult so a click can settle it.
        new MessageDialog(browserController.context).
                setTitleEx(browserController.context.getString(R.string.hhdchgjheho)).setMessageEx(message).
                setTitleIcon(R.drawable.hedbfcgiehi).
                setPositiveButton(browserController.context.getString(R.string.jbaichjgejd),
                        new ConfirmClickListener(this, jsResult)).
                setNegativeButton(browserController.context.getString(R.string.fadadfhdejb),
                        new CancelClickListener(this, jsResult)).
                show();
        return true;
    }

    @Override
    public void onShowCustomView(final View view, final IX5WebChromeClient.CustomViewCallback callback) {
        // Posts an Event carrying BrowserApp.idBanner on the EventBus before the custom view is
        // handled.
        EventBus.sendEvent(new Event<>(BrowserApp.idBanner));
        showVideoFullScreen(view, callback);
        super.onShowCustomView(view, callback);
    }

    /**
     * When AppConfig.adLoaded is set, the view is refused at once through onCustomViewHidden.
     * Otherwise it is attached full size to the activity's decor view and the webView is hidden.
     * If a custom view is already stored, the new one is refused after the orientation and
     * fullscreen changes have run. The VIP block at the end runs on both paths except that early
     * return.
     */
    private void showVideoFullScreen(View customView, IX5WebChromeClient.CustomViewCallback callback) {
        BrowserApp.isDebug = true;
        if (AppConfig.adLoaded)
            callback.onCustomViewHidden();
        else {
            ((Activity) browserController.context).setRequestedOrientation(BrowserApp.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (browserController.context instanceof BrowserActivity)
                ((BrowserActivity) browserController.context).showFullScreen(true);
            browserController.webView.setVisibility(View.GONE);
            if (browserController.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // A view that still has a parent must be detached first, because ViewGroup.addView
            // throws IllegalStateException for a child that already has one.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Storing the view and its callback lets onHideCustomView remove the view and notify
            // the web view later. A non-null customView is also what marks fullscreen as active.
            browserController.customView = customView;
            ((ViewGroup) ((Activity) browserController.context).getWindow().getDecorView()).addView(browserController.customView, layout);
            browserController.customViewCallback = callback;
        }
        if (AppConfig.isVip) {
            fullscreenExitButton = new Button(browserController.context);
            // The button is 105 by 35 dp with a 35 dp top margin, each value passed through dp2px
            // before use.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(browserController.context, 105), ApkInstaller.dp2px(browserController.context, 35));
            margin.setMargins(0, ApkInstaller.dp2px(browserController.context, 35), 0, 0);
            // Wrapping the margin params in RelativeLayout.LayoutParams keeps the size and margins
            // and adds the ALIGN_PARENT_RIGHT rule.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fullscreenExitButton.setText(StringDecoder.decode(""));
            fullscreenExitButton.setLayoutParams(layoutParams);
            ((ViewGroup) (((Activity) browserController.context).getWindow().getDecorView())).addView(fullscreenExitButton);
            fullscreenExitButton.setOnClickListener(new FullscreenCloseListener(this));
            // Replaces the text set above with a label chosen by the activity's current
            // orientation.
            fullscreenExitButton.setText(((Activity) browserController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            fullscreenExitButton.setVisibility(View.VISIBLE);
            // Keeps the button above the custom view added earlier to the same decor view.
            fullscreenExitButton.bringToFront();
            // Started with 60000 ms in total and a 1000 ms interval, which is one minute in
            // one-second steps, and given this client.
            new OverlayCountdownTimer(this, 60000, 1000).start();
        }
    }

    @Override
    public void onHideCustomView() {
        if (!AppConfig.adLoaded) {
            if (browserController.customView == null) return;
            ((Activity) browserController.context).setRequestedOrientation(AppConfig.enableNotify ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            browserController.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) browserController.context).getWindow().getDecorView()).removeView(browserController.customView);
            // Clearing customView ends the fullscreen state that showVideoFullScreen's duplicate
            // check and the early return above both test.
            browserController.customView = null;
            // In this class customViewCallback is stored together with customView, so it is set
            // whenever this line is reached.
            browserController.customViewCallback.onCustomViewHidden();
            browserController.webView.setVisibility(View.VISIBLE);
            if (browserController.context instanceof BrowserActivity)
                ((BrowserActivity) browserController.context).showFullScreen(false);
        }
        // Also runs when AppConfig.adLoaded is true, because the VIP button can be added on that
        // path as well.
        if (this.fullscreenExitButton != null) {
            ((ViewGroup) (((Activity) browserController.context).getWindow().getDecorView())).removeView(this.fullscreenExitButton);
            this.fullscreenExitButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // browserController.progress is the bar's animated value written by ProgressAnimListener,
        // not newProgress. Once it has reached 95 and the page reports at least 40, anim is called
        // with that value, 100 and 100.
        if (browserController.progress >= 95 && newProgress >= 40)
            browserController.anim(browserController.progress, 100, 100);
        // The bar is hidden from 40 and the webView shown from 60. For a report of 50 the bar
        // disappears, but a hidden webView stays hidden until a later report of 60 or more.
        if (newProgress >= 40 && browserController.progressBar.getVisibility() == View.VISIBLE)
            browserController.progressBar.setVisibility(View.GONE);
        if (newProgress >= 60 && browserController.webView.getVisibility() != View.VISIBLE)
            browserController.webView.setVisibility(View.VISIBLE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    /**
     * Each openFileChooser variant stores the single-Uri callback on the activity and opens the
     * chooser, ignoring acceptType and capture. The cast throws ClassCastException if the context
     * is not a BrowserActivity.
     */
    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        ((BrowserActivity) browserController.context).uploadCallback = uploadFile;
        ((BrowserActivity) browserController.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {
        ((BrowserActivity) browserController.context).uploadCallback = uploadFile;
        ((BrowserActivity) browserController.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        ((BrowserActivity) browserController.context).uploadCallback = uploadFile;
        ((BrowserActivity) browserController.context).openImageChooserActivity();
    }

    /**
     * Returning true tells the web view the chooser is handled here, so the activity has to
     * deliver a value to filePathCallbackArray later.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ((BrowserActivity) browserController.context).filePathCallbackArray = filePathCallback;
        ((BrowserActivity) browserController.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the controller, so repeated calls return the same view. The
        // null root means the view gets no layout params from a parent.
        if (browserController.placeholderView == null) {
            LayoutInflater inflater = LayoutInflater.from(browserController.context);
            browserController.placeholderView = inflater.inflate(R.layout.affefeiieaf, null);
        }
        return browserController.placeholderView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // History is recorded first, then currentTitle is updated, and only then is the optional
        // titleCallback given the new title.
        browserController.addHistory(view, title);
        browserController.currentTitle = title;
        if (browserController.titleCallback != null) {
            browserController.titleCallback.onReceivedTitle(browserController.currentTitle);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap bitmap) {
        super.onReceivedIcon(view, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
