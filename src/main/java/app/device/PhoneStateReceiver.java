/*
 * Turns PHONE_STATE broadcasts into call events: each broadcast maps to idle (0), ringing (1) or
 * off-hook (2), a repeat of the last state is dropped, and the move from lastState picks the
 * callback. Ringing marks an incoming call and stamps the start time. Off-hook after ringing is an
 * answered call, otherwise an outgoing one. Idle after ringing is a missed call; idle after
 * off-hook ends the outgoing or incoming call, using the stored start time.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final BaseAttribute listener;
    /**
     * Starts as idle, so an idle broadcast that comes first fires nothing.
     */
    public int lastState = 0;
    public boolean incomingCall;
    public Date stateStartTime;

    public PhoneStateReceiver(PhoneStateListener phoneStateListener) {
        // Stored as BaseAttribute and cast back to PhoneStateListener for each callback, so the
        // object passed in must be both or this cast throws.
        listener = (BaseAttribute) phoneStateListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("state");
            // Any other state, including a missing extra, counts as idle.
            int i = 0;
            if (stringExtra != null) {
                if (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    i = 2;
                } else if (stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    i = 1;
                }
            }
            if (lastState == i) {
                return;
            }
            Date date = new Date();
            if (i != 1) {
                if (i != 2) {
                    // A ring followed directly by idle reports a missed call with the ring's start
                    // time.
                    if (lastState == 1) {
                        ((PhoneStateListener) listener).onMissedCall(stateStartTime);
                    } else if (!incomingCall) {
                        ((PhoneStateListener) listener).onOutgoingCallEnded(stateStartTime, date);
                    } else {
                        ((PhoneStateListener) listener).onIncomingCallEnded(stateStartTime, date);
                    }
                } else {
                    this.stateStartTime = date;
                    if (lastState != 1) {
                        this.incomingCall = false;
                        ((PhoneStateListener) listener).onOutgoingCallStarted(date);
                    } else {
                        this.incomingCall = true;
                        ((PhoneStateListener) listener).onIncomingCallAnswered(date);
                    }
                }
            } else {
                this.incomingCall = true;
                this.stateStartTime = date;
                ((PhoneStateListener) listener).onIncomingCallRinging(date);
            }
            // Updated only after a real change, so repeated broadcasts of one state never fire
            // callbacks.
            lastState = i;
        }
    }
}
