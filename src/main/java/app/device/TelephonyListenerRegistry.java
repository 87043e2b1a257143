/*
 * Registers a ServiceStateListener that wraps a ServiceStateReader on a TelephonyManager with the
 * given executor. The listener is returned so it can later go to unregisterCallback, which does
 * nothing for null.
 */
package app.device;

import android.telephony.TelephonyManager;

public interface TelephonyListenerRegistry {
    static void unregisterCallback(TelephonyManager manager, ServiceStateListener listener) {
        if (listener != null) {
            manager.unregisterTelephonyCallback(listener);
        }
    }

    static ServiceStateListener registerCallback(TelephonyManager manager, HandlerExecutor executor, ServiceStateReader source) {
        ServiceStateListener callback = new ServiceStateListener(source);
        manager.registerTelephonyCallback(executor, callback);
        return callback;
    }
}
