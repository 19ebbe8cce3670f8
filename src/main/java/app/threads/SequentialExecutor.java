/*
 * Runs commands one after another on a delegate executor. Commands are queued in an ArrayDeque,
 * and the single shared drainTask is submitted only when no drain is already pending or running.
 * In this class, state and runCount are changed only while holding the queue's monitor.
 */
package app.threads;

import app.drain.QueueDrainer;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {

    public final Executor executor;
    public final ArrayDeque queue = new ArrayDeque();
    public RunState state;
    public long runCount;
    public final QueueDrainer drainTask;

    public SequentialExecutor(Executor executor) {
        this.state = RunState.IDLE;
        this.runCount = 0;
        this.drainTask = new QueueDrainer(2, this);
        // Rejects a null delegate up front with a NullPointerException.
        executor.getClass();
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        ArrayDeque arrayDeque = this.queue;

        WrappedRunnable wrappedCommand;
        long runCountSnapshot;
        RunState stateAfterTry;

        synchronized (arrayDeque) {
            RunState runState = this.state;
            // A drain is already scheduled or running and will take this command from the queue.
            if (runState == RunState.RUNNING || runState == RunState.QUEUED) {
                this.queue.add(command);
                return;
            }
            runCountSnapshot = this.runCount;
            // The wrapper gives this entry its own identity, so removeLastOccurrence below removes
            // exactly it and not the same Runnable added again.
            wrappedCommand = new WrappedRunnable(command, 0);
            this.queue.add(wrappedCommand);
            stateAfterTry = RunState.QUEUING;
            this.state = stateAfterTry;
        }

        boolean shouldEnqueue = false;
        try {
            this.executor.execute(this.drainTask);
        } catch (RuntimeException | Error e) {
            ArrayDeque arrayDeque2 = this.queue;

            synchronized (arrayDeque2) {
                RunState state = this.state;
                // If the drain never started, the wrapper is still queued and is taken back, so
                // the failure is reported to the caller.
                if ((state == RunState.IDLE || state == RunState.QUEUING) && this.queue.removeLastOccurrence(wrappedCommand)) {
                    shouldEnqueue = true;
                }

                // A rejection is ignored only when a running drain has already taken the task
                if (!(e instanceof RejectedExecutionException) || shouldEnqueue) {
                    throw e;
                }
                return;
            }
        }
        if (this.state == stateAfterTry) {
            synchronized (this.queue) {
                // Rechecked under the lock: QUEUED is written only if neither runCount nor state
                // changed since this call set QUEUING.
                if (this.runCount == runCountSnapshot && this.state == stateAfterTry) {
                    this.state = RunState.QUEUED;
                }
            }
        }
    }
}
