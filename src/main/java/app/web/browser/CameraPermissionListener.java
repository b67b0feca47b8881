package app.web.browser;

import android.content.DialogInterface;

import app.browser.core.util.PermissionHelper;
import app.browser.core.util.TtAdHelper;

import strings.StringDecoder;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    CameraPermissionListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TtAdHelper.addRandomAd(true,cameraClickListener.browserActivity.activity);
        if(!PermissionHelper.hasPermission(cameraClickListener.browserActivity, StringDecoder.decode("")))
        {
            cameraClickListener.browserActivity.requestPermissions();
        }
        cameraClickListener.browserActivity.openCamera();
    }
}
