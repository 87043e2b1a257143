package app.device;

/**
 * The poll an IdleTimeoutTracker's executor runs (kind 5, the one the tracker makes): until the
 * tracker's deadline (delay, a wall-clock time) passes it runs the pending task; once it has
 * passed it runs the scheduled task one last time and shuts the tracker down. A tracker with no
 * scheduled task polls its pending task until it is shut down.
 */
public final class TrackerPoll implements Runnable {
    public final IdleTimeoutTracker tracker;
    public final int kind;

    public TrackerPoll(IdleTimeoutTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        Runnable task;
        synchronized (tracker) {
            StateTask last = tracker.scheduledTask;
            if (last != null && System.currentTimeMillis() >= tracker.delay) {
                tracker.shutdown();
                task = last;
            } else {
                task = tracker.pendingTask;
            }
        }
        if (task == null) {
            return;
        }
        try {
            task.run();
        } catch (RuntimeException e) {
            // A task that throws would end the executor's repeats.
            Logger.warn("idle tracker task failed: " + e);
        }
    }
}
