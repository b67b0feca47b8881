package app.web.browser;

import android.view.View;

import app.browser.core.util.ToastUtil;

/**
 * Click handler that shows a toast with the toast_message text, whichever view was tapped.
 */
class ToastClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ToastClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast(this.browser, this.browser.getString(R.string.toast_message));
    }
}
