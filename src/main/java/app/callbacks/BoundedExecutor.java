/*
 * Runs submitted tasks on a ThreadPoolExecutor whose thread count follows the number of distinct
 * entries in a DeviceConfig, never below one. execute and updatePoolSize both read the shared
 * executor field under lock, and updatePoolSize first replaces a shut-down pool with a fresh
 * one-thread pool before resizing it.
 */
package app.callbacks;

import config.DeviceConfig;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A dynamically resizable executor.
 */
public final class BoundedExecutor implements Executor {

    public static final NamedThreadFactory THREAD_FACTORY =
            new NamedThreadFactory(0);
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;

    public BoundedExecutor() {
        // One core thread and one maximum thread on an unbounded queue, so extra tasks wait in the
        // queue rather than growing the pool.
        ThreadPoolExecutor initialExecutor =
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 1,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        THREAD_FACTORY);
        initialExecutor.setRejectedExecutionHandler(new FallbackRejectionHandler(0));
        this.executor = initialExecutor;
    }

    public final void updatePoolSize(DeviceConfig configuration) {
        ThreadPoolExecutor localExecutor;
        synchronized (lock) {
            if (this.executor.isShutdown()) {
                ThreadPoolExecutor recreatedExecutor =
                        new ThreadPoolExecutor(
                                1,
                                1,
                                0L,
                                TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue<>(),
                                BoundedExecutor.THREAD_FACTORY);
                recreatedExecutor.setRejectedExecutionHandler(
                        new FallbackRejectionHandler(0));
                this.executor = recreatedExecutor;
            }
            localExecutor = this.executor;
        }
        // Duplicate entries count once, and an empty list still yields one thread; for example,
        // entries [a, b, a] give 2.
        int poolSize = Math.max(1, new LinkedHashSet<>(configuration.entries).size());
        // ThreadPoolExecutor refuses a maximum below the core size, so shrinking lowers core first
        // and growing raises max first. For example, going from 3 to 1 sets core 1 then max 1, and
        // going from 1 to 4 sets max 4 then core 4.
        if (poolSize < localExecutor.getCorePoolSize()) {
            localExecutor.setCorePoolSize(poolSize);
            localExecutor.setMaximumPoolSize(poolSize);
        } else {
            localExecutor.setMaximumPoolSize(poolSize);
            localExecutor.setCorePoolSize(poolSize);
        }
    }

    @Override
    public final void execute(Runnable r) {
        // Holding lock keeps a task from reaching an executor that updatePoolSize is replacing.
        synchronized (lock) {
            executor.execute(r);
        }
    }
}
