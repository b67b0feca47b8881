/*
 * Handler that forwards messages to a MessageCallback held only through a weak reference, so a
 * pending message does not keep the receiver reachable. Once the receiver is collected, incoming
 * messages are dropped.
 */
package app.browser.core.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageCallback> receiverRef;

    public WeakHandler(MessageCallback receiver) {
        receiverRef = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback receiver = receiverRef.get();
        if (receiver != null && msg != null) {
            receiver.handleMsg(msg);
        }
    }
}
