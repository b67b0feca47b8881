/*
 * Runs submitted tasks in order on one lazily created background thread, creating a new executor
 * if the previous one was shut down.
 */
package app.browser.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按需创建的单线程执行器，构造参数不被使用。
 */
public class SingleThreadExecutor {
    private ExecutorService executor;

    public SingleThreadExecutor(int coresize,int maxsize,long keepAliveTime) {
    }
    public void execute(Runnable runnable){
        // Null tasks are dropped without error.
        if (runnable ==null)return;
        if (executor==null|| executor.isShutdown()){
            executor= Executors.newSingleThreadExecutor();
        }
        executor.execute(runnable);
    }
}
