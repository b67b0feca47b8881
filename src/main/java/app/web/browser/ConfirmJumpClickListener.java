package app.web.browser;

import android.view.View;

import app.web.browser.util.SettingsStore;

import decoder.StringDecoder;

class ConfirmJumpClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ConfirmJumpClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        this.browser.lawFrame.setVisibility(8);
        SettingsStore.SetConfig(this.browser, StringDecoder.decode(""), StringDecoder.decode(""));
        this.browser.jumpWithPermission();
        this.browser.givePermissionEx();
    }
}
