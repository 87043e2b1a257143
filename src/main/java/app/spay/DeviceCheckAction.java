package app.spay;

/**
 * Event that carries a device-check status. Equality, hash code and text form follow that one
 * status, so two actions with equal statuses compare equal and hash alike.
 */
public final class DeviceCheckAction extends ShowScreenEventBase {

    public final PaymentUtils deviceCheckStatus;

    public DeviceCheckAction(PaymentUtils deviceCheckStatus) {
        this.deviceCheckStatus = deviceCheckStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceCheckAction)) return false;
        DeviceCheckAction action = (DeviceCheckAction) o;
        // A null status throws NullPointerException here, because the constructor does not check
        // it.
        return deviceCheckStatus.equals(action.deviceCheckStatus);
    }

    @Override
    public int hashCode() {
        return deviceCheckStatus.hashCode();
    }

    @Override
    public String toString() {
        return "HandleDeviceCheck(deviceCheckStatus=" + deviceCheckStatus + ")";
    }
}
