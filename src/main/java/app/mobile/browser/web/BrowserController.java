/*
 * Binds a SwipeablePageLayout web view to a WebPageClient and a BrowserChromeClient, both built
 * with this controller so they can call back into it, and then configures the view's settings and
 * progress bar. The constructor must assign the view, bar and context before creating the clients,
 * and init must run last because it attaches the clients and reads the settings. Pages open
 * through loadUrl, which records each URL. A separate static helper saves base64 data, including
 * data URLs, to a file.
 */
package app.mobile.browser.web;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.web.browser.R;
import app.web.browser.BrowserActivity;
import app.browser.core.util.AppConfig;
import app.browser.core.util.PrefsUtil;
import app.browser.core.util.DeviceInfo;
import app.browser.core.util.ToastUtil;
import app.browser.core.util.X5WebView;
import app.sdk.net.http.FileDecoder;
import app.sdk.net.http.ApkInstaller;
import bbfgabcieed.bagegcibeae.fahdebjcehf.iaahfdebegq.ForbidRule;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import decoder.StringDecoder;

public class BrowserController {
    FullscreenHolder fullscreenHolder;
    public TitleCallback titleCallback;
    public ResultCallback webHost;
    View customView = null;
    View videoContainer = null;
    View placeholderView = null;
    String currentTitle;
    IX5WebChromeClient.CustomViewCallback customViewCallback = null;
    public BrowserActivity browserActivity;
    Context context;

    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;

    /**
     * Runs 0 to 100, matching the bar's max. refreshProgress resets it to 0, and the animator
     * listeners that anim attaches receive this controller.
     */
    public int progress = 0;
    ProgressBar progressBar;
    public SwipeablePageLayout webView;
    ValueAnimator progressAnimator;
    private int progressHeight;
    /**
     * Gets one entry per successful loadUrl call, duplicates included, and nothing here ever
     * removes entries.
     */
    private ArrayList<String> history = new ArrayList<String>();

    private List<String> forbidList;
    private List<ForbidRule> forbidRules;
    private boolean noPictureMode = false;

    private WebSettings webSettings;

    /**
     * The value is a percentage, so 100 means normal size. It only works after initWebSettings has
     * assigned webSettings.
     */
    public void setTextSize(int textSize) {
        webSettings.setTextZoom(textSize);
    }


    private final static String hex = StringDecoder.decode("");

    /**
     * Each of the length characters comes from an index in [0,36) of hex, so hex needs at least 36
     * characters or charAt throws. For example, length 4 gives a fixed prefix plus four picked
     * characters.
     */
    private static String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);//[0,36)
            sb.append(hex.charAt(number));
        }
        return StringDecoder.decode("") + sb.toString();
    }

    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> uploadFileArray;

    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }


    /**
     * The permission request is asynchronous, so the write below goes ahead in the same call
     * whether or not permission was granted. Any exception, including a bad cast of ctx, ends in
     * the failure toast.
     */
    public static void base64ToFile(Context ctx, String base64, String filename) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) ctx,
                            new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, 1);
                }
            }

            if (filename.equals("")) {
                // For "data:image/png;base64,AAAA" this keeps "data:image/png". Input with no ';'
                // makes indexOf return -1, so substring throws and the catch handles it.
                String meta = base64.substring(0, base64.indexOf(";"));//meta将会是data:image/png
                // The index of ':' in base64 equals its index in meta, because ':' comes before
                // the first ';'.
                meta = meta.substring(base64.indexOf(":") + 1);//meta将会是image/png
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(meta);//扩展名
                if (ext == null) {
                    ToastUtil.showToast(ctx, StringDecoder.decode(""));
                    return;
                }

                // For "image/png" this gives four random characters plus ".png".
                filename = getRandomString(4) + "." + ext;
            }

            // Drops any directory part, so "a/../x.txt" becomes "x.txt" and the file is written
            // straight into the target directory.
            filename = new File(filename).getName();

            if (!filename.contains(".") || filename.equals("..")) {
                ToastUtil.showToast(ctx, StringDecoder.decode(""));
                return;
            }
            //删除注释的文件头
            String base64Content = base64.contains(",") ? base64.substring(base64.indexOf(",") + 1) : base64;

            File dir = new File(StringDecoder.decode(""));
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }

            String localPath = StringDecoder.decode("") + filename;

            FileDecoder.DecodeFile(base64Content, localPath);
            ToastUtil.showToast(ctx, String.format(ctx.getString(R.string.hffbfccfebj), localPath));
        } catch (Exception e) {
            ToastUtil.showToast(ctx, StringDecoder.decode(""));
        }
    }

    /**
     * Settings come first so that webSettings exists before the clients are attached.
     * progressHeight is cached here from a dimension resource.
     */
    private void init() {
        initWebSettings(webView);

        progressBar.setProgress(0);
        progressBar.setMax(100);


        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        progressHeight = context.getResources().getDimensionPixelSize(R.dimen.iddibbjeeaf);
    }

    public BrowserController(BrowserActivity browserActivity, SwipeablePageLayout v, ProgressBar progressBar, Context context) {
        this.browserActivity = browserActivity;
        this.webView = v;
        this.progressBar = progressBar;
        this.context = context;
        // The clients must exist before init, because init hands them to the web view.
        webViewClient = new WebPageClient(this);
        webChromeClient = new BrowserChromeClient(this);
        init();
    }

    private void initWebSettings(X5WebView webView) {
        webSettings = webView.getSettings();
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
        loadImage();

        // Reads the stored zoom, falling back to the current value. Anything under 50 is reset to
        // the default and saved, so a stored 30 is replaced.
        AppConfig.textZoom = PrefsUtil.getInt(AppConfig.getContext(), ApkInstaller.textZoomKey, AppConfig.textZoom);
        if (AppConfig.textZoom < 50) {
            AppConfig.textZoom = AppConfig.defaultTextZoom;
            PrefsUtil.putInt(AppConfig.getContext(), ApkInstaller.textZoomKey, AppConfig.textZoom);
        }
        setTextSize(AppConfig.textZoom);

        webView.setSetting();
    }

    public void initNopicture() {
        noPictureMode = PrefsUtil.getBoolean(AppConfig.getContext(), ApkInstaller.noPictureKey, false);
    }

    private void loadImage() {
        // Mode 0 loads images, mode 1 loads them only when the device is flagged as low memory,
        // and every other mode blocks network images.
        if (ApkInstaller.imageLoadMode != 0 && (ApkInstaller.imageLoadMode != 1 || !DeviceInfo.isLowMemory)) {
            Log.e("", StringDecoder.decode(""));
            webSettings.setBlockNetworkImage(true);
        } else {
            Log.e("", StringDecoder.decode(""));
            webSettings.setBlockNetworkImage(false);
        }
    }

    public void setForbitList(List<String> list) {
        forbidList = list;
    }

    public void setForbitRules(List<ForbidRule> list) {
        forbidRules = list;
    }

    /**
     * customView is non-null while a fullscreen custom view is shown. hideCustomView hands its
     * removal to the chrome client.
     */
    public boolean inCustomView() {
        return (customView != null);
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        progress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Animates from 0 to 95 over 400 ms with deceleration.
        anim(progress, 95, 400);
    }

    final void anim(int start, int end, int duration) {
        // The old animator's update listeners are removed before cancelling, so it stops writing
        // progress. Its AnimEndListener is not removed, and it still gets the cancel and end
        // callbacks.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.addUpdateListener(new ProgressAnimListener(this));
        progressAnimator.addListener(new AnimEndListener(this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    final void addHistory(WebView view, String url) {
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            // URLs are recorded only when a view exists to load them.
            history.add(url);
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // JavaScript timers are restarted along with the view's own resume.
            webView.resumeTimers();
        }
    }
}
