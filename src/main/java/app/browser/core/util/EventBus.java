/*
 * Keeps one process-wide list of callbacks and calls each of them synchronously, on the sender's
 * thread, for every sent event.
 */
package app.browser.core.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mobile.browser.core.Event;

/**
 * Hands each event to the registered subscribers.
 */
public class EventBus {
    /**
     * Copy-on-write lets callbacks register during a send; a callback registered twice is called
     * twice.
     */
    private static final List<ObjectCallback> subscribers = new CopyOnWriteArrayList<>();

    public static void register(ObjectCallback subscriber) {
        subscribers.add(subscriber);
    }

    public static void sendEvent(Event<?> event) {
        for (ObjectCallback subscriber : subscribers) {
            subscriber.CallBack(event);
        }
    }
}
