/*
 * A single-method hook for code that takes an Android Message.
 */
package app.browser.core.util;

import android.os.Message;

public interface MessageCallback {
    void handleMsg(Message msg);
}
