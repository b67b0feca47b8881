/*
 * Drives pull-to-refresh around the browser's web view. A refresh reloads the current page, except
 * that a URL ending with one decoded suffix loads the activity's home URL instead. In every case,
 * including when there is no web view, a RefreshDelayTask is posted on the layout one second
 * later.
 */
package app.web.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import decoder.StringDecoder;

class RefreshHandler extends PtrDefaultHandler {
    final BrowserActivity browserActivity;
    final PtrClassicFrameLayout layout;

    RefreshHandler(BrowserActivity browserActivity, PtrClassicFrameLayout layout) {
        this.browserActivity = browserActivity;
        this.layout = layout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
       if(browserActivity.webView !=null){
           // getUrl is checked for null first because endsWith cannot be called on a null URL.
           if(browserActivity.webView.getUrl() != null && browserActivity.webView.getUrl().endsWith(StringDecoder.decode(""))){
               browserActivity.webView.loadUrl(browserActivity.homeUrl);
           }else {
               browserActivity.webView.reload();
           }
       }
        // The fixed 1000 ms delay does not depend on whether the page has finished loading.
        layout.postDelayed(new RefreshDelayTask(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull to refresh only when the content is scrolled to the top
        return !content.canScrollVertically(-1);
    }
}
