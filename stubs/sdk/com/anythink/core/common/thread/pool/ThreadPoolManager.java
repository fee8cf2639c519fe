// Stands in for an internal part of the AnyThink (TopOn) ad SDK: ThreadPoolManager, the SDK's
// thread pool (the kind of work is not told apart here).
package com.anythink.core.common.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void run(PoolTask task, int type) {
        executor.execute(task);
    }
}
