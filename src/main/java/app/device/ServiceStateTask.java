package app.device;

import android.telephony.PhoneStateListener;

/**
 * ServiceStateReader's steps on its thread below API 31: kind 0 starts listening for the service
 * state (PhoneStateCallback), kind 1 stops it.
 */
@SuppressWarnings("deprecation")
public final class ServiceStateTask implements Runnable {
    public final ServiceStateReader reader;
    public final int kind;

    public ServiceStateTask(ServiceStateReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            reader.callback = new PhoneStateCallback(reader);
            reader.telephonyManager.listen(reader.callback, PhoneStateListener.LISTEN_SERVICE_STATE);
        } else if (reader.callback != null) {
            reader.telephonyManager.listen(reader.callback, PhoneStateListener.LISTEN_NONE);
            reader.callback = null;
        }
    }
}
