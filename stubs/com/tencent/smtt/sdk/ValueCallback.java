// Stand-in for the X5 web SDK: a callback taking one value (files chosen for a page).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
