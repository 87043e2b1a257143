package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.ScreenStateMonitor;

/**
 * The screen on/off receiver of ScreenStateMonitor (kind 1, the one it registers): with the screen
 * on the monitor polls the audio state, with it off the poll stops.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    public final ScreenStateMonitor monitor;
    public final int kind;

    public ScreenReceiver(ScreenStateMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            monitor.screenOn = true;
            monitor.scheduleRefresh();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            monitor.screenOn = false;
            monitor.poller.shutdown();
        }
    }
}
