/*
 * Submits commands to a delegate executor fixed at construction. kind 2 builds a one-thread
 * ThreadPoolExecutor with a fallback rejection handler. Other int kinds build a single-thread
 * executor whose thread comes from NamedThreadFactory(0). The ExecutorService constructor takes a
 * delegate as given and wraps each command before passing it on.
 */
package app.threads;

import app.callbacks.FallbackRejectionHandler;

import app.pool.DefaultThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements Executor {

    public static volatile SerialExecutor sInstance;

    public final Executor delegate;
    public final int kind;

    public SerialExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                ThreadFactory defaultFactory = new DefaultThreadFactory();
                FallbackRejectionHandler handler = new FallbackRejectionHandler(2);

                // With one thread and an unbounded LinkedBlockingQueue, tasks run in submission
                // order, and rejectedHandler is reached only after shutdown.
                delegate = new ThreadPoolExecutor(
                        1,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(),
                        defaultFactory,
                        handler
                );
                break;

            default:
                this.delegate = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                break;
        }
    }

    public SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
        this.kind = 1;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((ExecutorService) delegate).execute(command);
                break;

            case 1:
                // Outer wrapper
                Runnable wrapped = new WrappedRunnable(command, 2);
                // WrappedRunnable kind 2 catches any Exception from the command and logs it, so
                // the exception does not reach the delegate's thread.
                delegate.execute(wrapped);
                break;

            default:
                ((ThreadPoolExecutor) delegate).execute(command);
                break;
        }
    }
}
