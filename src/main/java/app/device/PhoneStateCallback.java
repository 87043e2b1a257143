package app.device;

import android.telephony.ServiceState;

/**
 * ServiceStateReader's listener below API 31 (registered by ServiceStateTask on the reader's
 * thread): the first service state reported is kept with its time and the reader stops waiting.
 */
@SuppressWarnings("deprecation")
public final class PhoneStateCallback extends android.telephony.PhoneStateListener {
    public final ServiceStateReader reader;

    public PhoneStateCallback(ServiceStateReader reader) {
        this.reader = reader;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        reader.serviceState = serviceState;
        reader.serviceStateTime = System.currentTimeMillis();
        reader.stopListening();
        if (reader.latch != null) {
            reader.latch.countDown();
        }
    }
}
