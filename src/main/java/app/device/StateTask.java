/*
 * A Runnable whose mode picks one of three actions on its owner. Mode 0 calls startIfNeeded, mode
 * 1 rechecks the audio mode and restarts only when updateMode returns true, and any other mode
 * stops monitoring if it is running, then starts again.
 */
package app.device;

public final class StateTask implements Runnable {

    public final AudioFocusListenerBase owner;
    public final int mode;

    public StateTask(AudioFocusListenerBase audioFocusListenerBase, int i) {
        this.mode = i;
        this.owner = audioFocusListenerBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.startIfNeeded();
                return;
            case 1:
                AudioFocusListenerBase only = this.owner;
                startIfNeeded(only);
                return;
            default:
                AudioFocusListenerBase audioFocusListenerBase = this.owner;
                // The running check keeps stopMonitoring from being called when nothing is being
                // monitored.
                if (audioFocusListenerBase.running) {
                    audioFocusListenerBase.stopMonitoring(audioFocusListenerBase);
                    audioFocusListenerBase.running = false;
                }
                audioFocusListenerBase.startIfNeeded();
                return;
        }
    }

    /**
     * Holds the owner's lock for the whole check, so the idle timer shutdown, the stop and the
     * restart happen as one step that other synchronized callers cannot split.
     */
    private static void startIfNeeded(AudioFocusListenerBase only) {
        synchronized (only) {
            if (only.updateMode(only.audioManager.getMode(), true)) {
                only.idleTimer.shutdown();
                if (only.running) {
                    only.stopMonitoring(only);
                    only.running = false;
                }
                only.startIfNeeded();
            }
        }
    }
}
