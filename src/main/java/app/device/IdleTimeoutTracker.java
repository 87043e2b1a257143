/*
 * Holds the executor and pending tasks of an idle timer. shutdown() stops the executor at once and
 * clears all three references under the object's lock, leaving them null until they are
 * reassigned.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class IdleTimeoutTracker {
    public final TrackerPoll flushHandler = new TrackerPoll(this, 5);
    public long delay;
    public ScheduledExecutorService executor;
    public Runnable pendingTask;
    public StateTask scheduledTask;

    public final synchronized void shutdown() {
        ExecutorService s = executor;
        if (s != null) {
            s.shutdownNow();
            executor = null;
        }
        pendingTask = null;
        scheduledTask = null;
    }
}
