package app.device;

import java.util.Date;

/** Told of the phone's call states by PhoneStateReceiver (an attribute of the fingerprint implements it). */
public interface PhoneStateListener {
    void onIncomingCallRinging(Date start);

    void onIncomingCallAnswered(Date start);

    void onIncomingCallEnded(Date start, Date end);

    void onOutgoingCallStarted(Date start);

    void onOutgoingCallEnded(Date start, Date end);

    void onMissedCall(Date start);
}
