/*
 * Callback that shows a toast on the browser activity when it receives false.
 */
package app.web.browser;

import app.browser.core.util.ObjectCallback;
import app.browser.core.util.ToastUtil;

import decoder.StringDecoder;

class ToastCallback implements ObjectCallback {
    final BrowserActivity browserActivity;

    ToastCallback(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void CallBack(Object args) {
        // args must be a Boolean: null throws NullPointerException on unboxing, other types throw
        // ClassCastException, and true shows nothing.
        if(!(Boolean) args)
        {
            ToastUtil.showToast(browserActivity, StringDecoder.decode(""));
        }
    }
}
