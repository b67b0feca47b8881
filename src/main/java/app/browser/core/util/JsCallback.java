/*
 * Single-method callback interface that delivers a String tag to its implementer.
 */
package app.browser.core.util;

/**
 * JS Callback
 */
public interface JsCallback {

    void onJsFunctionCalled(String tag);

}
