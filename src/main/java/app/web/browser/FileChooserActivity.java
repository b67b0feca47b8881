/*
 * Activity that hosts an X5 web view and gives it a chrome client built around this activity. It
 * lets the page pick a file through a system chooser. onActivityResult hands the pick to whichever
 * of the two upload callbacks is set, or gives them null on cancel. Each callback is cleared after
 * it is answered.
 */
package app.web.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.browser.core.util.X5WebView;

import com.tencent.smtt.sdk.ValueCallback;

import decoder.StringDecoder;

public class FileChooserActivity extends Activity {
    private X5WebView webView;
    /**
     * Both callbacks are set to null after they get a value, so each receives at most one result
     * from this activity.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackMulti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_file_chooser);
        webView = findViewById(R.id.web_filechooser);
        FileChooserChromeClient chromeClient = new FileChooserChromeClient(this);
        // The chrome client is attached before loadUrl, so it is in place when the first page
        // loads.
        webView.setWebChromeClient(chromeClient);webView.loadUrl(StringDecoder.decode(""));
    }




    final void openFileChooseProcess() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        intent.setType("*/*");
        final Intent chooser = Intent.createChooser(intent, StringDecoder.decode(""));
        // Request code 0 is the value onActivityResult checks before it answers the upload
        // callbacks.
        startActivityForResult(chooser, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves both
        // callbacks set.
        if (resultCode == Activity.RESULT_OK) {
            //handle choose file
            if (requestCode == 0) {
                if (uploadCallback != null) {
                    // A null result intent gives a null Uri; otherwise the intent's data Uri, such
                    // as one picked document, is passed on.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                if (uploadCallbackMulti != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    // The multi-file callback gets a one-element array, which holds null when the
                    // intent was null.
                    uploadCallbackMulti.onReceiveValue(new Uri[]{result});
                    uploadCallbackMulti = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, each pending callback is answered with null and then cleared.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbackMulti != null) {
                uploadCallbackMulti.onReceiveValue(null);
                uploadCallbackMulti = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because findViewById returns null when the layout lacks that id; the view is
        // destroyed before super.onDestroy.
        if(null != webView)webView.destroy();
        super.onDestroy();
    }
}
