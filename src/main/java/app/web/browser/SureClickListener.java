/*
 * Calls MessageDialog's positive listener, if one is set, then dismisses; any exception is
 * swallowed, so a listener that throws also skips the dismiss.
 */
package app.web.browser;

import android.content.DialogInterface;
import android.view.View;

class SureClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    SureClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (messageDialog.positiveListener != null)
                messageDialog.positiveListener.onClick(messageDialog, DialogInterface.BUTTON_POSITIVE);
            messageDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
