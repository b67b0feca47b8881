/*
 * Single-method callback that hands an untyped response object to its implementer.
 */
package app.browser.core.util;

public interface ObjectCallback {
    void CallBack(Object response);
}
