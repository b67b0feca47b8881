package app.web.browser;

import android.view.View;

import app.web.browser.util.BrowserUtils;

class ToastClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ToastClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        BrowserUtils.showToast(this.browser, this.browser.getString(R.string.toast_message));
    }
}
