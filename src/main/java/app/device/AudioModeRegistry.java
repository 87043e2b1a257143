/*
 * Ties the listener list from its base class to a single AudioManager mode-changed registration.
 * Adding a listener registers modeListener if it is not yet registered, and removing the last
 * listener unregisters it and releases the handler thread. The listening flag is read and written
 * under the instance lock and keeps registration single, so repeated starts or removals do nothing
 * extra. Mode callbacks arrive through a HandlerExecutor on a HandlerThread started with each
 * registration.
 */
package app.device;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AudioModeRegistry extends AudioListenerBase {
    public final AudioModeListener modeListener;
    public boolean listening;

    public AudioModeRegistry(AudioManager audioMgr) {
        super(audioMgr);
        this.modeListener = new AudioModeListener(this);
    }

    @Override
    public final void removeListener(Listener listener) {
        listeners.remove(listener);

        // The list itself changes outside the lock; only the registration check and teardown are
        // synchronized.
        if (listeners.isEmpty()) {
            synchronized (this) {
                if (!listening) {
                    return;
                }
                audioManager.removeOnModeChangedListener(modeListener);
                listening = false;
                releaseHandlerThread();
            }
        }
    }

    @Override
    public final void startListening() {
        // With no listeners nothing is registered, so a start before any addListener does nothing.
        if (!listeners.isEmpty()) {
            synchronized (this) {
                if (listening) {
                    return;
                }

                AudioManager audioManager = this.audioManager;

                // Any earlier thread is released before the new one starts, so each registration
                // runs on its own fresh thread.
                releaseHandlerThread();
                handlerThread = new HandlerThread("AudioStateBaseListener");
                handlerThread.start();

                Handler handler = new Handler(handlerThread.getLooper());
                audioManager.addOnModeChangedListener(new HandlerExecutor(handler, 0), modeListener);
                listening = true;
            }
        }
    }

    @Override
    public final void addListener(Listener listener) {
        listeners.add(listener);
        startListening();
    }

    @Override
    public final void stopListening() {
        // Unlike removeListener, this drops every listener and releases the thread before taking
        // the lock, even when no registration is active.
        listeners.clear();
        releaseHandlerThread();
        synchronized (this) {
            if (!listening) {
                return;
            }
            audioManager.removeOnModeChangedListener(modeListener);
            listening = false;
        }
    }
}
