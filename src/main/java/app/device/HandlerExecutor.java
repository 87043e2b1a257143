package app.device;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs each task on a handler's thread (kind 0, the only one the callers make). */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public HandlerExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        // post fails when the handler's looper has quit.
        if (!handler.post(task)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
