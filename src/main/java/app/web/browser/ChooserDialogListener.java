/*
 * Dialog item handler that turns the tapped item index into an upload source on the browser
 * activity.
 */
package app.web.browser;

import android.content.DialogInterface;

class ChooserDialogListener implements DialogInterface.OnClickListener {
   final BrowserActivity browserActivity;

    ChooserDialogListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item position: 0 opens the camera for upload, 1 starts the file chooser,
        // and any other value does nothing.
        switch (which) {
            case 0:
                browserActivity.openCameraForUpload();
                break;
            case 1:
                browserActivity.openFileChooseProcess();
                break;
            default:
                break;
        }
    }
}
