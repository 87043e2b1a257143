/*
 * Reads the phone's ServiceState synchronously by starting a listener on a new handler thread and
 * blocking up to one second for a report. With the SIM absent, no listener is started. On API 31
 * and above a callback is registered through TelephonyListenerRegistry with a handler-backed
 * executor; older versions post a start task to the handler. After the wait, stopListening tears
 * the listener down and quits the thread, and the stored state is returned.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ServiceStateReader {

    public static final HashSet requiredPermissions = AttributeStore
            .of(new Permission[]{Permission.READ_PHONE_STATE, Permission.ACCESS_COARSE_LOCATION});

    public final TelephonyManager telephonyManager;
    public final Context context;

    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * A new one-count latch is made for each read; getServiceState blocks on it.
     */
    public CountDownLatch latch;
    public ServiceState serviceState;
    public long serviceStateTime;
    public ServiceStateListener listenerHandle;
    public PhoneStateCallback callback;
    public boolean listening;

    public ServiceStateReader(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public final ServiceState getServiceState() {
        // A state reported less than a second ago is used again without listening.
        ServiceState result =
                serviceState != null && (serviceStateTime + 1000 > System.currentTimeMillis())
                        ? serviceState : null;

        // With no fresh state and an absent SIM, null is returned at once; for example, a state
        // stored 1500 ms ago with no SIM gives null, not the old state.
        if (result == null && this.telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            this.latch = new CountDownLatch(1);

            // Setup holds the same lock as stopListening, so teardown cannot run midway through
            // registration.
            synchronized (this) {
                this.listening = true;

                this.handlerThread = new HandlerThread("PhoneStateListener");
                this.handlerThread.start();

                Handler handler = new Handler(this.handlerThread.getLooper());
                this.handler = handler;

                if (Build.VERSION.SDK_INT >= 31) {
                    listenerHandle = TelephonyListenerRegistry.registerCallback(
                            telephonyManager,
                            new HandlerExecutor(handler, 0),
                            this
                    );
                } else {
                    handler.post(new ServiceStateTask(this, 0));
                }
            }

            try {
                // Stops waiting after 1000 ms even if no state was reported; an interrupt ends
                // the wait and the thread's interrupted flag is set again.
                this.latch.await(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }

            // Called whether the wait ended by a report, a timeout or an interrupt, so the thread
            // is always quit.
            stopListening();
            // The field may still hold an older state, or null, if nothing arrived within the
            // wait.
            return serviceState;
        }
        return result;
    }

    public final synchronized void stopListening() {
        // The flag makes repeated calls do nothing after the first.
        if (this.listening) {
            this.listening = false;
            if (Build.VERSION.SDK_INT >= 31) {
                TelephonyListenerRegistry.unregisterCallback(telephonyManager, listenerHandle);
                listenerHandle = null;
            } else {
                this.handler.post(
                        new ServiceStateTask(this, 1)
                );
            }
            // quitSafely lets the already-posted stop task run before the looper ends.
            this.handlerThread.quitSafely();
        }
    }
}
