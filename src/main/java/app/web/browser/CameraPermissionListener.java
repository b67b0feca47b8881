/*
 * Dialog button handler owned by a CameraClickListener. It calls the ad helper for its browser's
 * activity, asks for permission when the check fails, and then opens the camera.
 */
package app.web.browser;

import android.content.DialogInterface;

import app.browser.core.util.PermissionUtils;
import app.browser.core.util.TtAdHelper;

import decoder.StringDecoder;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    CameraPermissionListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TtAdHelper.addRandomAd(true,cameraClickListener.browser.activity);
        // requestPermissions is called only when the check on this one-element permission array
        // fails, but openCamera runs in both cases.
        if(!PermissionUtils.isHasPermisssions(cameraClickListener.browser, new String[]{StringDecoder.decode("")}))
        {
            cameraClickListener.browser.requestPermissions();
        }
        cameraClickListener.browser.openCamera();
    }
}
