/*
 * Receives a service state change, hands the state and the time it arrived to the shared
 * ServiceStateReader, stops further listening through it, and then releases its latch so a thread
 * waiting for the first state can go on; a null latch is skipped. State and time are written
 * before countDown, so a thread returning from await sees them.
 */
package app.device;

import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;

import java.util.concurrent.CountDownLatch;

public final class ServiceStateListener extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
    public final ServiceStateReader holder;

    public ServiceStateListener(ServiceStateReader holder) {
        this.holder = holder;
    }

    public final void onServiceStateChanged(ServiceState serviceState) {
        ServiceStateReader reader = this.holder;
        reader.serviceState = serviceState;
        reader.serviceStateTime = System.currentTimeMillis();
        reader.stopListening();
        CountDownLatch latch = reader.latch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
