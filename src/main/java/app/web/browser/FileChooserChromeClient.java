/*
 * Sends every file-chooser request from the web view to FileChooserActivity. Each method stores
 * the page's callback in the activity before calling openFileChooseProcess, so the callback is set
 * when that process starts. The openFileChooser variants fill uploadCallback with a single-URI
 * callback, while onShowFileChooser fills uploadCallbackMulti with a URI-array callback.
 */
package app.web.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity fileChooserActivity;

    FileChooserChromeClient(FileChooserActivity fileChooserActivity) {
        this.fileChooserActivity = fileChooserActivity;
    }

    /**
     * The three openFileChooser variants ignore the accept type and capture arguments, so all of
     * them behave the same.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        fileChooserActivity.uploadCallback = uploadMsg;
        fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileChooserActivity.uploadCallback = uploadMsg;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooserActivity.uploadCallback = uploadMsg;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fileChooserActivity.uploadCallbackMulti = filePathCallback;
        fileChooserActivity.openFileChooseProcess();
        // Returning true tells the web view the chooser request is being handled and the callback
        // will be answered later.
        return true;
    }
}
