package app.browser.core.util;

import android.content.DialogInterface;

// An accepted code: the dialog closes and the app goes on.
class CloseClickListener implements DialogInterface.OnClickListener {
    final ActivationClickListener activation;

    CloseClickListener(ActivationClickListener activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
