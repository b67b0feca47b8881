// Stand-in for the X5 web SDK: the chrome client's types (the callback for leaving a full-screen view).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
