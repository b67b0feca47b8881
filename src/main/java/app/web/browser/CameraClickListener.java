/*
 * Handles a tap on the camera control. On Android 6.0 and later it first requests one decoded
 * runtime permission if that permission is missing. It then either shows a confirmation dialog or
 * opens the camera directly.
 */
package app.web.browser;

import android.os.Build;
import android.view.View;

import app.browser.core.util.PermissionUtils;

import decoder.StringDecoder;

class CameraClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    CameraClickListener(BrowserActivity browserActivity) {
        this.browser = browserActivity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {StringDecoder.decode("")};
        // Runtime permission checks exist only from API level 23 (M); older versions grant
        // permissions at install time, so the check is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isHasPermisssions(this.browser, permissions)) {
            PermissionUtils.requestPermisssions(this.browser, permissions, 100);
        }
        // The confirm button hands control to CameraPermissionListener, while cancel goes to
        // OkClickListener.
        if (AppConfig.needPermissionDialog) {
            new MessageDialog(this.browser).setTitleEx(this.browser.activity.getString(R.string.dialog_title))
                    .setMessageEx(this.browser.getString(R.string.camera_dialog_message))
                    .setPositiveButton(this.browser.activity.getString(R.string.confirm), new CameraPermissionListener(this))
                    .setNegativeButton(this.browser.activity.getString(R.string.cancel), new OkClickListener()).show();
        } else {
            this.browser.openCamera();
        }
    }
}
