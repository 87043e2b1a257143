/*
 * Tracks whether the screen is on and unlocked while at least one listener is registered: adding a
 * listener starts monitoring, while removing the last one or calling stopMonitoring unregisters
 * the screen on/off receiver and shuts the poller down. While the screen counts as on,
 * scheduleRefresh runs the poller's flush handler every three seconds; otherwise the poller is
 * kept shut down.
 */
package app.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.view.Display;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import receivers.ScreenReceiver;

public final class ScreenStateMonitor extends AudioListenerBase {
    public final IdleTimeoutTracker poller;
    public final Context context;
    public ScreenReceiver screenReceiver;
    public boolean screenOn;

    public ScreenStateMonitor(Context context, AudioManager audioManager, IdleTimeoutTracker poller) {
        super(audioManager);
        this.context = context;
        this.poller = poller;
    }

    @Override
    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
        // Teardown happens only when the last listener leaves; otherwise the receiver and poller
        // keep running.
        if (this.listeners.isEmpty()) {
            ScreenReceiver screenReceiver2 = this.screenReceiver;
            if (screenReceiver2 != null) {
                this.context.unregisterReceiver(screenReceiver2);
                this.screenReceiver = null;
            }
            this.poller.shutdown();
        }
    }

    @Override
    public final void startMonitoring() {
        // With no listeners nothing is registered or scheduled.
        if (!this.listeners.isEmpty()) {
            synchronized (this) {
                applyMode(this.audioManager.getMode(), true);
            }
            DisplayManager displayManager = (DisplayManager) this.context.getSystemService("display");
            KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService("keyguard");
            boolean screenOn = false;
            if (displayManager != null && keyguardManager != null) {
                for (Display display : displayManager.getDisplays()) {
                    // 1 is Display.STATE_OFF; the first display that is not off decides, and it
                    // counts as on only if the keyguard is unlocked. If either service is missing,
                    // the screen is taken as off.
                    if (display.getState() != 1) {
                        screenOn = !keyguardManager.isKeyguardLocked();
                        break;
                    }
                }
            }
            this.screenOn = screenOn;
            ScreenReceiver screenReceiver2 = this.screenReceiver;
            // Any earlier receiver is unregistered first, so repeated calls leave exactly one
            // registered and the same receiver is never unregistered twice.
            if (screenReceiver2 != null) {
                this.context.unregisterReceiver(screenReceiver2);
                this.screenReceiver = null;
            }
            IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            this.screenReceiver = new ScreenReceiver(this, 1);
            this.context.registerReceiver(this.screenReceiver, screenFilter);
            if (this.screenOn) {
                scheduleRefresh();
            } else {
                this.poller.shutdown();
            }
        }
    }

    @Override
    public final void addListener(Listener listener) {
        this.listeners.add(listener);
        startMonitoring();
    }

    @Override
    public final void stopMonitoring() {
        this.listeners.clear();
        release();
        ScreenReceiver screenReceiver2 = this.screenReceiver;
        if (screenReceiver2 != null) {
            this.context.unregisterReceiver(screenReceiver2);
            this.screenReceiver = null;
        }
        this.poller.shutdown();
    }

    public final void scheduleRefresh() {
        tasks.ScreenRefresh refresh = new tasks.ScreenRefresh(this, 8);
        // The old executor is shut down before a new one is made, so a repeated call replaces the
        // schedule instead of adding a second one.
        this.poller.shutdown();
        this.poller.pendingTask = refresh;
        this.poller.scheduledTask = null;
        this.poller.executor = Executors.newSingleThreadScheduledExecutor();
        // Fixed delay means 3000 ms from the end of one run to the start of the next, with the
        // first run starting at once.
        this.poller.executor.scheduleWithFixedDelay(this.poller.flushHandler, 0, 3000, TimeUnit.MILLISECONDS);
    }
}
