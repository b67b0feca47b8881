/*
 * Handler for the browser activity that acts on two message codes. Code 0 loads a URL built around
 * the activity's currentPage counter and then advances the counter. Code 1 reruns the activity's
 * init.
 */
package app.web.browser;

import android.os.Handler;
import android.os.Message;

import decoder.StringDecoder;

class UrlRefreshHandler extends Handler {
   final BrowserActivity browserActivity;

    UrlRefreshHandler(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 does nothing once isFirstLoad is false.
                if (!browserActivity.isFirstLoad) {
                    return;
                }
                // The page number goes between two decoded parts, so currentPage 3 puts "3" in the
                // middle.
                String weburl=StringDecoder.decode("")+ Integer.toString(browserActivity.currentPage)+StringDecoder.decode("");
                if(null != browserActivity.webView)
                {
                    browserActivity.webView.loadUrl(weburl);
                }
                // The counter advances even when webView is null, so that page number is passed
                // over.
                browserActivity.currentPage++;
                break;
            case 1:
                browserActivity.init();
            break;
        }
        // The early return above also skips this base-class call.
        super.handleMessage(msg);
    }
}
