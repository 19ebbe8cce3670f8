package app.threads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.mainthread.MainHandlerHolder;

/**
 * Kind picks where a command runs; kinds 0, 3 and anything above 4 run it inline on the calling
 * thread.
 */
public final class ThreadExecutor implements Executor {

    public static volatile ThreadExecutor sInstance;

    public final int kind;

    public ThreadExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                // runs on the calling thread
                command.run();
                break;
            case 1:
                // runs on a new thread
                new Thread(command).start();
                break;
            case 2:
                // posts to the main looper
                new Handler(Looper.getMainLooper()).post(command);
                break;
            case 3:
                // runs on the calling thread
                command.run();
                break;
            case 4:
                // posts through the shared handler
                MainHandlerHolder.getHandler().post(command);
                break;
            default:
                // fallback
                command.run();
                break;
        }
    }
}
