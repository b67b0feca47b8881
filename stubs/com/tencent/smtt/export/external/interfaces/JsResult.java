// Stand-in for the X5 web SDK: the answer to a page's JavaScript alert or confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
