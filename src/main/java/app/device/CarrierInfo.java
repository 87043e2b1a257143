/*
 * Reads one carrier attribute from the TelephonyManager, chosen by kind: 0 gives the mobile
 * country code, 1 the mobile network code and 2 the line phone number, and the constructor tags
 * the matching attribute type. Both codes come from the network operator string, with a fallback
 * to the resource configuration when that string is too short or empty. They yield null with a
 * warning when the manager is null or the SIM state is 1, the absent state. The phone-number path
 * throws SensorException instead, and every throwable leaves through sneakyThrow.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.AttributeType;

public final class CarrierInfo extends BaseAttribute {
    public final int kind;
    public final Context context;
    public final TelephonyManager telephony;

    public CarrierInfo(Context context, TelephonyManager telephonyManager, int kind) {
        // The type picked here uses the same kind numbering that getValue switches on, so the two
        // stay in step only for kinds 0, 1 and 2.
        super(kind == 1 ? AttributeType.MNC : kind == 2 ? AttributeType.PhoneNumber : AttributeType.MCC);
        this.kind = kind;
        this.context = context;
        this.telephony = telephonyManager;
    }

    @Override
    public final Serializable getValue() {
        try {
            switch (this.kind) {
                case 1:
                    if (this.telephony != null) {
                        if (this.telephony.getSimState() != 1) {
                            String networkOperator = this.telephony.getNetworkOperator();
                            // The operator string "00000" skips parsing and gives the fixed MNC
                            // "00".
                            if (!networkOperator.equals("00000")) {
                                try {
                                    if (!networkOperator.isEmpty() && networkOperator.length() > 3) {
                                        // The operator string is the MCC followed by the MNC, so
                                        // the part after three characters is parsed, and parsing
                                        // drops leading zeros: "310026" gives "26".
                                        return String.valueOf(Integer.parseInt(networkOperator.substring(3)));
                                    } else {
                                        // Strings of three or fewer characters fall back to the
                                        // configuration MNC.
                                        return String.valueOf(this.context.getResources().getConfiguration().mnc);
                                    }
                                } catch (final Exception ex) {
                                    // Non-digit text makes parseInt fail, which surfaces as
                                    // AccountLookupException with code 1.
                                    throw new AccountLookupException(ex.getMessage(), 1);
                                }
                            }
                            return "00";
                        }
                        Logger.warn("Sim card is not inserted");
                        return null;
                    }
                    Logger.warn("mTelephonyManager == null");
                    return null;
                default:
                    if (this.telephony == null) {
                        throw new SensorException("");
                    }
                    // READ_PHONE_STATE is always required, and from API 26 READ_PHONE_NUMBERS is
                    // required as well.
                    if (DeviceUtils.hasPermission(this.context, "android.permission.READ_PHONE_STATE") && (Build.VERSION.SDK_INT < 26 || DeviceUtils.hasPermission(this.context, "android.permission.READ_PHONE_NUMBERS"))) {
                        final String line1Number = this.telephony.getLine1Number();
                        if (line1Number == null) {
                            throw new SensorException("phoneNumber == null");
                        }
                        return line1Number;
                    }
                    throw new SensorException("permission not granted");
                case 0:
                    if (this.telephony != null) {
                        if (this.telephony.getSimState() != 1) {
                            String networkOperator = this.telephony.getNetworkOperator();
                            if (!networkOperator.equals("00000")) {
                                try {
                                    int mcc;
                                    if (!networkOperator.isEmpty()) {
                                        // The first three characters are the MCC, so "310026"
                                        // gives 310; a non-empty string shorter than three
                                        // characters throws here, and the empty catch turns that
                                        // into a null result.
                                        mcc = Integer.parseInt(networkOperator.substring(0, 3));
                                    } else {
                                        mcc = this.context.getResources().getConfiguration().mcc;
                                    }
                                    // A zero MCC falls through to the warning and a null result.
                                    if (mcc != 0) {
                                        return String.valueOf(mcc);
                                    }
                                } catch (Exception ignored) {
                                }
                                Logger.warn("");
                                return null;
                            }
                            return "000";
                        }
                        Logger.warn("Sim card is not inserted");
                        return null;
                    }
                    Logger.warn("mTelephonyManager == null");
                    return null;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown as it is, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
