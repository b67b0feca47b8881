/*
 * Handles the cancel button of a MessageDialog. It calls the negative listener, if one is set,
 * with the dialog and the value 0, then dismisses the dialog. If the listener throws, the
 * exception is ignored and the dismiss is skipped.
 */
package app.web.browser;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    NegativeClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (messageDialog.negativeListener != null)
                messageDialog.negativeListener.onClick(messageDialog, 0);
            messageDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
