package app.device;

import android.media.AudioManager;
import android.os.HandlerThread;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A source of the device's audio state (its audio mode: normal, ringing, in a call) that tells its
 * listeners each new mode. It watches the device only while it has listeners. The subclasses
 * override the start and stop steps under different names (onListenersChanged, startListening,
 * startMonitoring, apply; releaseAll, stopListening, stopMonitoring); each name is the same step,
 * and the default of each goes on to the next.
 */
public abstract class AudioListenerBase {
    /** No mode read yet. */
    public static final int NO_MODE = Integer.MIN_VALUE;

    public final AudioManager audioManager;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    /** The background thread a subclass watches on; null while none runs. */
    public HandlerThread handlerThread;
    public int mode = NO_MODE;

    protected AudioListenerBase(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
        onListenersChanged();
    }

    public void removeListener(Listener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            releaseAll();
        }
    }

    /** Starts watching when there is a listener. */
    public void onListenersChanged() {
        startListening();
    }

    public void startListening() {
        startMonitoring();
    }

    public void startMonitoring() {
        apply();
    }

    public void apply() {
    }

    /** Drops every listener and stops watching. */
    public void releaseAll() {
        stopListening();
    }

    public void stopListening() {
        stopMonitoring();
    }

    public void stopMonitoring() {
        listeners.clear();
        releaseHandlerThread();
    }

    /**
     * Takes a mode read from the device; when it differs from the last one it is kept and, if
     * notify is set, told to each listener. Returns whether the mode changed.
     */
    public synchronized boolean updateMode(int newMode, boolean notify) {
        if (newMode == mode) {
            return false;
        }
        mode = newMode;
        if (notify) {
            for (Listener listener : listeners) {
                listener.onAudioMode(newMode);
            }
        }
        return true;
    }

    public final void applyMode(int newMode, boolean notify) {
        updateMode(newMode, notify);
    }

    public final void dispatchState(int newMode, boolean notify) {
        updateMode(newMode, notify);
    }

    /** Ends the background thread, if one runs. */
    public final synchronized void releaseHandlerThread() {
        HandlerThread thread = handlerThread;
        if (thread != null) {
            thread.quitSafely();
            handlerThread = null;
        }
    }

    public final void cancelPending() {
        releaseHandlerThread();
    }

    public final void release() {
        releaseHandlerThread();
    }

    /** One party told of the audio modes; released when its source gave up watching the device. */
    public abstract static class Listener {
        public volatile boolean released;

        public abstract void onAudioMode(int mode);
    }
}
