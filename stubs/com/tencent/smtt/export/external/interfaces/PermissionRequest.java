// Stand-in for the X5 web SDK: a page's request for resources such as the camera.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    String[] getResources();

    Uri getOrigin();

    void grant(String[] resources);

    void deny();
}
