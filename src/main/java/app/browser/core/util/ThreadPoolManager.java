/*
 * Lazily creates one shared SingleThreadExecutor; the method is synchronized so that concurrent
 * first calls get the same instance.
 */
package app.browser.core.util;

public class ThreadPoolManager {
    private static SingleThreadExecutor threadProxyPool;

    public static synchronized SingleThreadExecutor getThreadProxyPool() {
        if (threadProxyPool == null) {
            threadProxyPool = new SingleThreadExecutor(1, 1, 0L);
        }
        return threadProxyPool;
    }
}
