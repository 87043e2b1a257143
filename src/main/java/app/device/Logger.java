package app.device;

import android.telephony.CellIdentity;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;

import app.log.LoggerRegistry;

/**
 * The fingerprint SDK's log calls, written to the app's root logger (app.log), and the type checks
 * of the newer cell kinds (API 29) that the cell readers go through.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(String msg) {
        LoggerRegistry.rootLogger.warn(msg, new Object[0]);
    }

    public static void log(String msg) {
        LoggerRegistry.rootLogger.verbose(msg, new Object[0]);
    }

    public static boolean isCellInfoNr(CellInfo cellInfo) {
        return cellInfo instanceof CellInfoNr;
    }

    public static CellInfoNr asCellInfoNr(CellInfo cellInfo) {
        return (CellInfoNr) cellInfo;
    }

    public static CellIdentityNr asCellIdentityNr(CellIdentity identity) {
        return (CellIdentityNr) identity;
    }

    public static boolean isCellInfoTdscdma(CellInfo cellInfo) {
        return cellInfo instanceof CellInfoTdscdma;
    }

    public static CellInfoTdscdma asCellInfoTdscdma(CellInfo cellInfo) {
        return (CellInfoTdscdma) cellInfo;
    }
}
