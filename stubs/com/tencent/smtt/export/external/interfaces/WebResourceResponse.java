// Stand-in for the X5 web SDK: a response a client serves in place of the network's.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
