/*
 * WebViewClient for the controller's WebView. URLs outside two decoded prefixes and "ftp" that
 * parse with a scheme are sent as an Intent and reported as handled, so the WebView does not load
 * them. All other URLs refresh the controller's progress and load normally. A page start reports
 * the URL as the title, and a page finish hides the progress bar, shows the WebView and reports
 * the page title. Certificate errors cancel the load in both handler signatures.
 */
package app.mobile.browser.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import decoder.StringDecoder;

class WebPageClient extends WebViewClient {
    final BrowserController controller;

    WebPageClient(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the string overload so that both SDK callbacks follow one rule.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // URLs with these prefixes skip the hand-off entirely and load in the WebView.
            if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode("")) && !url.startsWith("ftp")) {

                Uri uri = Uri.parse(url);
                // A URL without a scheme falls through and loads in the WebView.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    boolean matchesFirst = url.startsWith(StringDecoder.decode(""));
                    String prefix = StringDecoder.decode("");

                    // Matching links are handed to another app; any URL with a scheme counts as handled
                    if (matchesFirst || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith("") || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(prefix) || url.startsWith(StringDecoder.decode(""))) {
                        // One condition is url.startsWith(""), which is true for every string, so
                        // every URL that reaches this point is sent as an Intent.
                        Intent intent = new Intent(StringDecoder.decode(""),
                                uri);
                        try {
                            // A missing target app is ignored, and the URL still counts as handled
                            // because true is returned below.
                            controller.context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    return true;
                }
            }

        } catch (Exception ignored) {
        }
        // Reached for the excluded prefixes, for URLs without a scheme and for any exception in
        // the checks; returning false lets the WebView load the URL itself.
        controller. refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The URL serves as a provisional title until onPageFinished reports the real one.
        if (controller. titleCallback != null)
            controller. titleCallback.onReceivedTitle(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null leaves every resource to be fetched by the WebView itself.
        return null;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    // Pages with certificate errors are not loaded
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Swaps the progress bar for the page once loading ends.
        controller.progressBar.setVisibility(View.GONE);
        controller.webView.setVisibility(View.VISIBLE);
        if (controller. titleCallback != null)
            controller. titleCallback.onReceivedTitle(webView.getTitle());
        super.onPageFinished(webView, url);
    }
}
