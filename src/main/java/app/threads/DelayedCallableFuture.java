/*
 * Wraps a Callable as a one-shot scheduled task that waits until an absolute wall-clock time in
 * milliseconds. Cancellation and result queries go to an n_2 future obtained from FutureFactory.
 * run executes the callable and reports its outcome to whatever k_2 is then held in result.
 */
package app.threads;

import app.callbacks.Dispatcher;

import android.os.Handler;

import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.n_2;

import app.futures.FutureFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedCallableFuture implements RunnableScheduledFuture {
    public final long startTime;
    public final Callable callable;
    public final n_2 future;
    /**
     * Starts empty, so run does nothing until something has stored a k_2 here.
     */
    public final AtomicReference result = new AtomicReference(null);

    public DelayedCallableFuture(Handler handler, long startTime, Callable callable) {
        this.startTime = startTime;
        this.callable = callable;
        future = FutureFactory.getFuture(new Dispatcher(this, handler, callable, 5, false));
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return future.b.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.b.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return future.b.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return future.b.isDone();
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed other = (Delayed) obj;
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        // Orders tasks by remaining delay, so the one due soonest compares lowest.
        return Long.compare(this.getDelay(milliseconds), other.getDelay(milliseconds));
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // Turns negative once startTime has passed. For example, a startTime 1500 ms ahead gives
        // 1500 in milliseconds but 1 in seconds, because convert truncates.
        return unit.convert(startTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final void run() {
        Object localAssignment = null;

        // getAndSet clears the slot in the same atomic step, so a repeated or concurrent run finds
        // null and skips the callable.
        k_2 task = (k_2) result.getAndSet(localAssignment);
        if (task != null) {
            try {
                Object res = callable.call();
                task.b(res);
            } catch (Exception e) {
                task.c(e);
            }
        }
    }
}
