/*
 * Reopens the registration dialog with the activity and expectedCode of the
 * ActivationClickListener it was built with, plus AppConfig.fileMd5.
 */
package app.browser.core.util;

import android.content.DialogInterface;

import app.web.browser.AppConfig;

// A refused or expired code: the registration dialog opens again.
class FailClickListener implements DialogInterface.OnClickListener {
    final ActivationClickListener activation;

    FailClickListener(ActivationClickListener activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseChecker.showRegister(activation.activity, AppConfig.fileMd5, activation.expectedCode);
    }
}
