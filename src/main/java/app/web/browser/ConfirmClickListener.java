/*
 * Runs AdDialog's positive listener, if one is set, with BUTTON_POSITIVE, then dismisses; the
 * listener sees the dialog while it is still showing.
 */
package app.web.browser;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AdDialog adDialog;

    ConfirmClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        if (adDialog.positiveListener != null)
            adDialog.positiveListener.onClick(adDialog, DialogInterface.BUTTON_POSITIVE);
        adDialog.dismiss();
    }
}
