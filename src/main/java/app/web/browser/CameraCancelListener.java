package app.web.browser;

import android.content.DialogInterface;

// The camera prompt's cancel button: nothing is opened; the dialog closes itself.
class CameraCancelListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    CameraCancelListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
