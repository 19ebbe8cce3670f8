/*
 * Creates threads whose flavour depends on kind: a maximum-priority named thread, a TaskThread, a
 * named thread that drops to background priority before running its task, a PriorityThread, or a
 * named daemon thread.
 */
package app.threads;

import app.util.TaskThread;

import app.work.PriorityThread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                Thread thread1 = new Thread(r);
                thread1.setPriority(Thread.MAX_PRIORITY);
                thread1.setName("CameraX-camerax_high_priority");
                return thread1;

            case 1:
                return new TaskThread(r);

            case 2:
                // The wrapper lowers the new thread's own priority when it starts.
                Runnable wrappedr = new WrappedRunnable(r, 3);
                return new Thread(wrappedr, "glide-active-resources");

            case 3:
                return new PriorityThread(r);

            default:
                Thread thread4 = new Thread(r);
                thread4.setName("COMMON_THREAD");
                // A daemon thread does not keep the JVM alive.
                thread4.setDaemon(true);
                return thread4;
        }
    }
}
