/*
 * Single-method callback that receives an untyped result object.
 */
package app.mobile.browser.web;

public interface ResultCallback {
    void call(Object raw);
}
