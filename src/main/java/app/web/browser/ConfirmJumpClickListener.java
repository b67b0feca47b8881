/*
 * Runs when the user accepts the notice: it hides the notice frame, stores two decoded values
 * through LicenseChecker, then continues into the app.
 */
package app.web.browser;

import android.view.View;

import app.browser.core.util.LicenseChecker;

import decoder.StringDecoder;

class ConfirmJumpClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ConfirmJumpClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        this.browser.lawFrame.setVisibility(View.GONE);
        LicenseChecker.setConfig(this.browser, StringDecoder.decode(""), StringDecoder.decode(""));
        // The jump step runs before givePermissionEx, so the two BrowserActivity steps keep this
        // order.
        this.browser.jumpWithPermission();
        this.browser.givePermissionEx();
    }
}
