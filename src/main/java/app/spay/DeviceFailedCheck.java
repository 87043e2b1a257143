/*
 * Result value carrying the device parameters that failed a check, compared and hashed by the
 * contents of that map.
 */
package app.spay;

import java.util.LinkedHashMap;

public final class DeviceFailedCheck extends PaymentUtils {

    public final LinkedHashMap notPassedDeviceParams;

    public DeviceFailedCheck(LinkedHashMap notPassedDeviceParams) {
        this.notPassedDeviceParams = notPassedDeviceParams;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeviceFailedCheck) {
                DeviceFailedCheck other = (DeviceFailedCheck) o;
                // LinkedHashMap uses map equality, so two checks with the same entries inserted in
                // different orders still compare equal and hash the same.
                if (this.notPassedDeviceParams.equals(other.notPassedDeviceParams)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.notPassedDeviceParams.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceFailedCheck(notPassedDeviceParams=" + this.notPassedDeviceParams + ")";
    }
}
