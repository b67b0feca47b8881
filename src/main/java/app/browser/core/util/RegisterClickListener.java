/*
 * Holds the activity and two strings given at construction and passes them unchanged to
 * LicenseChecker.showRegister when the button is pressed.
 */
package app.browser.core.util;

import android.app.Activity;
import android.content.DialogInterface;

// The expiry dialog's button: opens the registration dialog.
class RegisterClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String md5;
    final String userAgent;

    /**
     * Nothing is checked here, so null values reach showRegister as they are.
     */
    RegisterClickListener(Activity activity, String md5, String userAgent) {
        this.activity = activity;
        this.md5 = md5;
        this.userAgent = userAgent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseChecker.showRegister(activity, md5, userAgent);
    }
}
