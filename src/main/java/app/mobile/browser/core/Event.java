/*
 * Pairs a fixed integer code with a settable payload of type T.
 */
package app.mobile.browser.core;

public class Event<T> {
    public final int code;
    public T data;

    public Event(int code) {
        this.code = code;
    }
}
