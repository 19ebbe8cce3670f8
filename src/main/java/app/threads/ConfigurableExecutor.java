/*
 * Routes Runnables to one backend chosen by kind: a two-thread fixed pool, a given Handler, a
 * grow-on-demand pool, or a MainHandler on the main looper. The constructor builds that backend
 * once into the untyped executor field, and execute casts it back by kind, so each kind's
 * constructor branch and execute branch must agree.
 */
package app.threads;

import app.callbacks.CountingThreadFactory;
import app.callbacks.FallbackRejectionHandler;

import app.handler.MainHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigurableExecutor implements Executor {

    public static volatile ConfigurableExecutor sInstance;
    public final int kind;
    public final Object executor;

    public ConfigurableExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                // Scales the core count by about five: 4 processors give 4 / 0.19999999999999996 ≈
                // 20.000000000000004, truncated to 20, and a negative value would fall back to 10.
                int convertedCores = (int) (Runtime.getRuntime().availableProcessors() / 0.19999999999999996);
                int maxPool = convertedCores < 0 ? 10 : convertedCores;

                CountingThreadFactory factory = new CountingThreadFactory(3);
                factory.state = new AtomicInteger(0);

                FallbackRejectionHandler rejectedHandler = new FallbackRejectionHandler(1);

                // Zero core threads and a SynchronousQueue hand each task straight to a thread, up
                // to maxPool. Past that the task goes to rejectedHandler, and idle threads exit
                // after 30 seconds.
                this.executor = new ThreadPoolExecutor(
                        0,
                        maxPool,
                        30L,
                        TimeUnit.SECONDS,
                        new SynchronousQueue<>(),
                        factory,
                        rejectedHandler
                );
                break;
            }
            case 3: {
                MainHandler mainHandler = new MainHandler(Looper.getMainLooper(), 7);
                Looper.getMainLooper();
                this.executor = mainHandler;
                break;
            }
            default:
                this.executor = Executors.newFixedThreadPool(2, new CountingThreadFactory(1));
                break;
        }
    }

    public ConfigurableExecutor(Handler handler) {
        this.kind = 1;
        this.executor = handler;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((ExecutorService) executor).execute(command);
                break;
            case 1:
                Handler handler = (Handler) executor;
                // A null command fails here with a NullPointerException.
                command.getClass();
                // Handler.post returns false when the looper is quitting, so that case becomes the
                // usual Executor rejection.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                } break;
            case 2:
                ((ThreadPoolExecutor) executor).execute(command);
                break;
            default:
                ((MainHandler) executor).post(command);
                break;
        }
    }
}
