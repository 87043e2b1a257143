/*
 * Keeps an audio-focus monitor running while listeners are attached, and retries start-up on a
 * background handler when it is not yet active. Adding a listener resets the retry count and calls
 * startIfNeeded, which asks the subclass's queryActiveState. Removing the last listener, or
 * calling releaseAll, calls stopMonitoring and clears running. Each focus change reapplies the
 * current audio mode and rearms the idle tracker with two new tasks, a deadline 60 seconds ahead
 * and a new executor.
 */
package app.device;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AudioFocusListenerBase extends AudioListenerBase implements AudioManager.OnAudioFocusChangeListener {

    public Handler handler;
    public final IdleTimeoutTracker idleTimer;
    public int retryCount;
    public boolean running;

    public AudioFocusListenerBase(AudioManager audioManager, IdleTimeoutTracker idleTimer) {
        super(audioManager);
        this.idleTimer = idleTimer;
    }

    @Override
    public final void addListener(Listener listener) {
        this.listeners.add(listener);
        onListenersChanged();
    }

    @Override
    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
        // Monitoring stops only when this removal leaves the list empty and monitoring was
        // actually running.
        if (this.listeners.isEmpty() && running) {
            stopMonitoring(this);
            this.running = false;
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        applyMode(this.audioManager.getMode(), true);
        IdleTimeoutTracker tracker = this.idleTimer;
        tracker.shutdown();
        StateTask pendingTask = new StateTask(this, 1);
        StateTask scheduledTask = new StateTask(this, 2);
        tracker.shutdown();
        tracker.pendingTask = pendingTask;
        tracker.scheduledTask = scheduledTask;
        // The deadline is an absolute wall-clock time, 60000 ms after now.
        tracker.delay = System.currentTimeMillis() + 60000;
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        tracker.executor = executor;
        // The flush handler runs at once, then again 1000 ms after each run finishes, on the
        // tracker's own single thread.
        executor.scheduleWithFixedDelay(tracker.flushHandler, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public abstract int queryActiveState(AudioFocusListenerBase instance);

    public abstract void stopMonitoring(AudioFocusListenerBase instance);

    @Override
    public final void onListenersChanged() {
        if (!this.listeners.isEmpty()) {
            this.retryCount = 0;
            startIfNeeded();
        }
    }

    @Override
    public final void releaseAll() {
        this.listeners.clear();
        cancelPending();
        IdleTimeoutTracker tracker = this.idleTimer;
        tracker.shutdown();
        if (this.running) {
            stopMonitoring(this);
            this.running = false;
        }
    }

    public final synchronized void startIfNeeded() {
        if (!this.running) {
            // A nonzero state counts as active; zero leads to a delayed retry.
            if (queryActiveState(this) != 0) {
                this.running = true;
            } else {
                scheduleRetry();
            }
        }
    }

    public final void scheduleRetry() {
        // The check uses the count before it is incremented; from a reset count of 0, failures one
        // to five each post a retry and the sixth marks every listener released.
        boolean retry = this.retryCount + 1 < 6;
        this.retryCount++;
        if (retry) {
            // The handler thread is made only on the first retry; later retries reuse it.
            if (this.handler == null) {
                cancelPending();
                this.handlerThread = new HandlerThread("AudioStateBaseListener");
                this.handlerThread.start();
                this.handler = new Handler(this.handlerThread.getLooper());
            }
            this.handler.postDelayed(new StateTask(this, 0), 10000);
        } else {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((Listener) it.next()).released = true;
            }
        }
    }
}
