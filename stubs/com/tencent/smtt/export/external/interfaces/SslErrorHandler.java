// Stand-in for the X5 web SDK: the choice to go on with or stop a page whose certificate failed.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();

    void proceed();
}
