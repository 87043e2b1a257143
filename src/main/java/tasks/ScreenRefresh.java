package tasks;

import app.device.ScreenStateMonitor;

/**
 * ScreenStateMonitor's poll while the screen is on (kind 8, the one it makes): reads the audio
 * mode again and tells the monitor's listeners when it changed.
 */
public final class ScreenRefresh implements Runnable {
    public final ScreenStateMonitor monitor;
    public final int kind;

    public ScreenRefresh(ScreenStateMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        monitor.updateMode(monitor.audioManager.getMode(), true);
    }
}
