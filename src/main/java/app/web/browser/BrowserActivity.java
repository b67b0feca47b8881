/*
 * Runs the browser screen. onCreate binds the views, registers the download watcher and calls
 * LicenseChecker.show, then either sends message 1 at once when the stored consent exists or shows
 * the consent frame. init builds the web panel and controller, wires the toolbar and address
 * field, posts the first load of homeUrl and starts two timers. Upload callbacks stored in
 * uploadCallback or filePathCallbackArray wait until onActivityResult answers them. onDestroy
 * releases the watcher, the handler's queue, the timers and the web view.
 */
package app.web.browser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.browser.core.util.LicenseChecker;
import app.mobile.browser.web.BrowserController;
import app.mobile.browser.web.SwipeablePageLayout;
import app.mobile.browser.web.TitleCallback;
import app.mobile.browser.web.WebViewPanel;

import com.qw.download.manager.DownloadManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;

import decoder.StringDecoder;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The browser screen: address bar, web panel with pull to refresh, download panel and toolbar.
 */
public class BrowserActivity extends Activity implements TitleCallback, DialogInterface.OnCancelListener {
    /**
     * The one request code for both camera and file picks, so onActivityResult treats their
     * results alike.
     */
    private static final int REQUEST_CHOOSE_FILE = 0;

    public SwipeablePageLayout webView;
    /**
     * Taken from AppConfig when the activity object is built, before onCreate runs.
     */
    public String homeUrl = AppConfig.lastUrl;
    public Activity activity;
    public String id;
    public Button addDownloadButton;
    public Button pauseButton;
    public View downloadLayout;
    public TextView downloadInfoLabel;
    public View lawFrame;
    public TextView adInfoText;
    public EditText searchEdit;
    public Handler mainHandler;
    public boolean isFirstLoad = true;
    public int currentPage;
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> filePathCallbackArray;

    private BrowserController browserController;
    private DownloadProgressWatcher downloadWatcher;
    private CountdownTicker countdownTicker;
    private OrientationTimer orientationTimer;
    private boolean fullScreen;
    /**
     * Set by openCameraForUpload and used in onActivityResult when a camera result carries no
     * data.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        activity = this;
        // Created first because jumpWithPermission, which runs later in onCreate, sends to it.
        mainHandler = new UrlRefreshHandler(this);
        searchEdit = findViewById(R.id.search_edit);
        adInfoText = findViewById(R.id.ad_info_text);
        downloadLayout = findViewById(R.id.download_layout);
        downloadInfoLabel = findViewById(R.id.download_info_label);
        addDownloadButton = findViewById(R.id.add_download_button);
        pauseButton = findViewById(R.id.pause_button);
        lawFrame = findViewById(R.id.law_frame);
        downloadWatcher = new DownloadProgressWatcher(this);
        // Registered in onCreate and removed in onDestroy, so it is active even before consent
        // lets init run.
        DownloadManager.addWatcher(downloadWatcher);

        LicenseChecker.show(this);
        // The consent is kept under the same setting that ConfirmJumpClickListener writes.
        if (getSharedPreferences(StringDecoder.decode(""), 0).contains(StringDecoder.decode(""))) {
            jumpWithPermission();
        } else {
            lawFrame.setVisibility(View.VISIBLE);
            findViewById(R.id.law_confirm_button).setOnClickListener(new ConfirmJumpClickListener(this));
        }
    }

    // Builds the browser once the consent is given; run through mainHandler's message 1.
    public void init() {
        WebViewPanel panel = new WebViewPanel(this);
        ((FrameLayout) findViewById(R.id.web_container)).addView(panel.getView());
        webView = panel.getWebView();
        webView.setWebViewPage(this);
        webView.setOnTouchListenerWebview(new NoOpTouchListener(this));
        panel.rootLayout.findViewById(R.id.mike_icon).setOnTouchListener(panel);
        browserController = new BrowserController(this, webView, (ProgressBar) panel.rootLayout.findViewById(R.id.progressbar), this);
        browserController.titleCallback = this;
        webView.setDownloadListener(new DownloadStartListener(this));

        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.forward_button).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.reload_button).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.home_button).setOnClickListener(new AdClickListener(this));
        findViewById(R.id.camera_button).setOnClickListener(new CameraClickListener(this));
        findViewById(R.id.exit_button).setOnClickListener(new ExitClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        findViewById(R.id.cancel_download_button).setOnClickListener(new CancelDownloadClickListener(this));
        searchEdit.setOnFocusChangeListener(new UrlFocusListener(this));
        searchEdit.addTextChangedListener(new InputTextWatcher(this));
        PtrClassicFrameLayout ptrFrame = findViewById(R.id.ptr_frame);
        ptrFrame.setPtrHandler(new RefreshHandler(this, ptrFrame));

        // Posted, so the first load runs after init returns.
        mainHandler.post(new LoadUrlRunnable(this, homeUrl));
        mainHandler.post(new ClipboardClearTask(this, mainHandler));
        // AppConfig.adIntervalSeconds is parsed as a long and scaled by 1000, so "30" gives 30000;
        // text that is not a whole number throws NumberFormatException here.
        countdownTicker = new CountdownTicker(this, Long.parseLong(AppConfig.adIntervalSeconds) * 1000, 1000);
        countdownTicker.start();
        orientationTimer = new OrientationTimer(this, Integer.MAX_VALUE, 1000);
        orientationTimer.start();
    }

    @Override
    public void onReceivedTitle(String title) {
        // The address field shows the page title, not its URL.
        searchEdit.setText(title);
    }

    public void jumpWithPermission() {
        // Only sends a message, so init runs later on the handler's thread and not inside this
        // call.
        mainHandler.sendEmptyMessage(1);
    }

    public void givePermissionEx() {
        requestPermissions();
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public void exit() {
        // Confirm goes to FinishClickListener; cancel goes to RandomAdClickListener instead of a
        // plain dismiss.
        new MessageDialog(this).setTitleEx(R.string.dialog_title).setMessageEx(R.string.exit_message)
                .setPositiveButton(getString(R.string.confirm), new FinishClickListener(this))
                .setNegativeButton(getString(R.string.cancel), new RandomAdClickListener(this)).show();
    }

    public void openCamera() {
        // There is no output URI and no result request, so the photo never comes back to this
        // activity.
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    // Takes a photo for a page's file upload.
    public void openCameraForUpload() {
        // The current time in milliseconds names each photo, so repeated captures do not overwrite
        // one another.
        File photo = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // Shared through the <package>.fileprovider authority so that the camera app can reach a
        // file in the app's external cache.
        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Without this grant the camera app could not write the photo to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    public void openFileChooseProcess() {
        // Cleared so that a result for this pick cannot fall back to an earlier camera photo.
        cameraUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
    }

    public void openImageChooserActivity() {
        // Item clicks go to ChooserDialogListener, and a cancel goes to onCancel below.
        new AlertDialog.Builder(this).setItems(R.array.chooser_items, new ChooserDialogListener(this)).setOnCancelListener(this).show();
    }

    // Back on the Camera/Files dialog answers the page as a cancelled pick does.
    @Override
    public void onCancel(DialogInterface dialog) {
        onActivityResult(REQUEST_CHOOSE_FILE, RESULT_CANCELED, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return;
        }
        Uri result = null;
        if (resultCode == RESULT_OK) {
            // Example: the camera returns no data, so the cameraUri from openCameraForUpload is
            // used; a file pick returns its URI in data. Any result other than OK leaves null.
            result = data != null && data.getData() != null ? data.getData() : cameraUri;
        }
        // Each callback is answered and then cleared, so it is never called twice.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
        if (filePathCallbackArray != null) {
            // When nothing was chosen, the answer is null, not an empty array.
            filePathCallbackArray.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallbackArray = null;
        }
    }

    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Writing an empty plain-text clip replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public String formatLongToTimeStr(Long seconds) {
        // Example: 125 gives 02:05 and 3600 gives 60:00, because minutes are not split into hours;
        // a null argument throws when unboxed.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    // Offers a web URL for download; runs on DownloadStartListener's worker thread too.
    public boolean isDownloadUrl(Context context, String url) {
        // URLUtil.isNetworkUrl passes only http and https, so other schemes return false with no
        // prompt.
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        // Posting moves the prompt to the main thread, and true comes back before the user
        // answers.
        mainHandler.post(new DownloadPromptTask(this, context, url));
        return true;
    }

    public void showFullScreen(boolean full) {
        fullScreen = full;
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isFullScreenMode() {
        return fullScreen;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // browserController exists only after init, so a pause or resume before consent is
        // skipped.
        if (browserController != null) browserController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (browserController != null) browserController.onResume();
    }

    @Override
    protected void onDestroy() {
        DownloadManager.removeWatcher(downloadWatcher);
        // Drops pending messages and posts, so a late message 1 or a posted task does not run on a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        if (countdownTicker != null) countdownTicker.cancel();
        if (orientationTimer != null) orientationTimer.cancel();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
