/*
 * Executor whose behavior is fixed by an integer mode. Mode 0 runs the task on the caller's thread
 * and silently drops any NullPointerException. Mode 1, used by the shared DIRECT instance, runs it
 * on the caller's thread and lets every exception propagate. Any other mode starts a fresh thread
 * for each task.
 */
package app.device;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    public static final SimpleExecutor DIRECT = new SimpleExecutor(1);
    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                try {
                    runnable.run();
                    return;
                } catch (NullPointerException e) {
                    return;
                }
            case 1:
                runnable.run();
                return;
            default:
                new Thread(runnable).start();
                return;
        }
    }
}
