/*
 * Decorates a Runnable with behaviour chosen by kind: plain delegation, failure catching with
 * logging, or a thread priority change before running. toString also depends on kind.
 */
package app.threads;

import android.os.Process;
import android.util.Log;

import app.input.Logger2;

public final class WrappedRunnable implements Runnable {

    public final int kind;
    public final Runnable task;

    public WrappedRunnable(Runnable command, int kind) {
        this.kind = kind;
        this.task = command;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                task.run();
                break;

            case 1:
                // swallows any failure of the task and logs it
                if (task != null) {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        Log.e("HmsPushThreads", "exception in task run");
                    }
                } break;

            case 2:
                try {
                    task.run();
                } catch (Exception e) {
                    Logger2.error("Executor", "Background execution failure.", e);
                }
                break;

            case 3:
                // runs at background priority
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                break;

            case 4:
                // runs at default priority
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                task.run();
                break;

            default:
                task.run();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 runs the task plainly but prints as the task itself.
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
