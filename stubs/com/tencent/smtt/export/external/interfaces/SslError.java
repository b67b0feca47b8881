// Stand-in for the X5 web SDK: a certificate error (the app reads nothing from it).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
