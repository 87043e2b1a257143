package app.device;

import android.telephony.ServiceState;

import java.util.concurrent.CountDownLatch;

public final class ServiceStateListener extends PhoneStateBase implements TelephonyCallbacks {
    public final androidx.credentials.playservices.b_2 holder;

    public ServiceStateListener(androidx.credentials.playservices.b_2 holder) {
        this.holder = holder;
    }

    public final void onServiceStateChanged(ServiceState serviceState) {
        ServiceStateReader reader = (ServiceStateReader) this.holder.b;
        reader.serviceState = serviceState;
        reader.serviceStateTime = System.currentTimeMillis();
        reader.stopListening();
        CountDownLatch latch = reader.latch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
