/*
 * Turns one Android CellInfo into a flat record: radio label, cell id, area code, MCC, MNC, a
 * shifted timestamp, connection role, signal level and a range-checked dBm. fromCellInfo tests
 * GSM, LTE, CDMA and WCDMA, then NR and TD-SCDMA on API 29 and above. It masks the identity fields
 * and maps the framework's Integer.MAX_VALUE or Long.MAX_VALUE unavailable marker to -1 or null,
 * and any other cell type gives null. Equality and hashing use only the radio label, cell id and
 * area code, so records that differ only in signal, time or MCC/MNC compare equal.
 */
package app.device;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;

import java.util.Objects;


public final class CellInfoRecord implements PaymentOptionsProvider {
    public final CellConnectionStatus connectionStatus;
    /**
     * Holds the value after validateDbm, so 0 stands for a reading outside -150..-1.
     */
    public final int signalDbm;
    /**
     * The masked cell identity, or -1 when the framework reported it unavailable; it is a long so
     * it can hold NR's 36-bit NCI.
     */
    public final long cellId;
    /**
     * LAC, TAC or CDMA network id depending on the radio, masked, or -1 when unavailable.
     */
    public final int areaCode;

    /**
     * "LTE", "UMTS" or "TD-SCDMA"; GSM, CDMA and NR records all carry an empty label.
     */
    public final String radioType;

    /**
     * On API 28 and above these come straight from the string getters, which keep leading zeros
     * that the older int path drops; null means unavailable, and CDMA stores its system id here.
     */
    public final String mcc;
    /**
     * Null for CDMA records, which have no network code.
     */
    public final String mnc;
    public final int signalLevel;
    /**
     * Milliseconds on the caller's target clock, derived in fromCellInfo.
     */
    public final long timestamp;

    public CellInfoRecord(String radioType, long cellId, int areaCode, String mcc, String mnc, long timestamp, CellConnectionStatus connectionStatus,
                          int signalLevel, int signalDbm) {
        this.radioType = radioType;
        this.cellId = cellId;
        this.areaCode = areaCode;
        this.mcc = mcc;
        this.mnc = mnc;
        this.timestamp = timestamp;
        this.connectionStatus = connectionStatus;
        this.signalLevel = signalLevel;
        this.signalDbm = signalDbm;
    }

    /**
     * The timestamp argument is read in milliseconds on the clock that getTimeStamp counts in
     * nanoseconds, and timestamp1 is the same instant on the target clock. For example, timestamp
     * 10,000, a cell stamp of 9,500,000,000 ns and timestamp1 1,700,000 give 1,700,000 - (10,000 -
     * 9,500) = 1,699,500, which keeps the cell's 500 ms age. Returns null for cell types not
     * handled below.
     */
    public static CellInfoRecord fromCellInfo(CellInfo cellInfo, long timestamp, long timestamp1) {
        // Shifts the cell's nanosecond timestamp onto the clock of timestamp1.
        long timestamp2 = timestamp1 - (timestamp - (cellInfo.getTimeStamp() / 1000000));
        CellConnectionStatus connectionStatus = CellConnectionStatus.None;
        // From API 28 an explicit status of 1 or 2 wins; any other value, and every earlier
        // release, falls back to isRegistered, so an unregistered cell stays None.
        if (Build.VERSION.SDK_INT >= 28) {
            int cellConnectionStatus = cellInfo.getCellConnectionStatus();
            if (cellConnectionStatus == 1) {
                connectionStatus = CellConnectionStatus.Primary;
            } else if (cellConnectionStatus == 2) {
                connectionStatus = CellConnectionStatus.Secondary;
            } else if (cellInfo.isRegistered()) {
                connectionStatus = CellConnectionStatus.Primary;
            }
        } else if (cellInfo.isRegistered()) {
            connectionStatus = CellConnectionStatus.Primary;
        }
        boolean isGsm = cellInfo instanceof CellInfoGsm;
        if (isGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
            Objects.requireNonNull(cellIdentity);
            int cid = cellIdentity.getCid();

            // The GSM CID is masked to 16 bits, and the MAX_VALUE marker is turned into -1 first
            // because masking it would give 65535.
            int cellId = cid != Integer.MAX_VALUE ? (cid & 0xFFFF) : -1;
            int lac = cellIdentity.getLac();

            int areaCode = lac != Integer.MAX_VALUE ? (lac & 0xFFFF) : -1;

            // API 28 added string MCC/MNC getters; earlier releases use the int getters, whose
            // MAX_VALUE marker becomes null.
            if (Build.VERSION.SDK_INT >= 28) {
                String str0 = cellIdentity.getMccString();
                String str1 = cellIdentity.getMncString();
                return new CellInfoRecord("", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                        cellInfoGsm.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoGsm.getCellSignalStrength().getDbm()));
            } else {
                int mcc = cellIdentity.getMcc();
                String str0 = mcc != Integer.MAX_VALUE ? String.valueOf(mcc) : null;
                int mnc = cellIdentity.getMnc();
                String str1 = mnc != Integer.MAX_VALUE ? String.valueOf(mnc) : null;

                return new CellInfoRecord("", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                        cellInfoGsm.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoGsm.getCellSignalStrength().getDbm()));
            }
        }
        if (cellInfo instanceof CellInfoLte) {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
            Objects.requireNonNull(cellIdentity);
            int ci = cellIdentity.getCi();
            // The LTE cell identity is kept to its low 28 bits.
            int cellId = ci != Integer.MAX_VALUE ? (ci & 0xFFFFFFF) : -1;
            int tac = cellIdentity.getTac();

            // The LTE TAC is kept to 16 bits, with MAX_VALUE mapped to -1.
            int areaCode = tac != Integer.MAX_VALUE ? (tac & 0xFFFF) : -1;

            if (Build.VERSION.SDK_INT >= 28) {
                String str0 = cellIdentity.getMccString();
                String str1 = cellIdentity.getMncString();
                return new CellInfoRecord("LTE", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                        cellInfoLte.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoLte.getCellSignalStrength().getDbm()));
            }
            int mcc = cellIdentity.getMcc();
            String str0 = mcc != Integer.MAX_VALUE ? String.valueOf(mcc) : null;
            int mnc = cellIdentity.getMnc();
            String str1 = mnc != Integer.MAX_VALUE ? String.valueOf(mnc) : null;
            return new CellInfoRecord("LTE", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                    cellInfoLte.getCellSignalStrength().getLevel(),
                    validateDbm(cellInfoLte.getCellSignalStrength().getDbm()));
        }
        if (cellInfo instanceof CellInfoCdma) {
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
            Objects.requireNonNull(cellIdentity);
            int basestationId = cellIdentity.getBasestationId();
            // CDMA maps the base station id to cellId, the network id to areaCode and the system
            // id into the mcc slot, with no MNC.
            int cellId = basestationId != Integer.MAX_VALUE ? (basestationId & 0xFFFF) : -1;
            int networkId = cellIdentity.getNetworkId();
            int areaCode = networkId != Integer.MAX_VALUE ? (networkId & 0xFFFF) : -1;
            int systemId = cellIdentity.getSystemId();
            String str0 = systemId != Integer.MAX_VALUE ? String.valueOf(systemId) : null;
            return new CellInfoRecord("", cellId, areaCode, str0, null, timestamp2, connectionStatus,
                    cellInfoCdma.getCellSignalStrength().getLevel(),
                    validateDbm(cellInfoCdma.getCellSignalStrength().getDbm()));
        }
        if (cellInfo instanceof CellInfoWcdma) {
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentity = cellInfoWcdma.getCellIdentity();
            Objects.requireNonNull(cellIdentity);
            int cid = cellIdentity.getCid();
            // The WCDMA CID is kept to 28 bits, unlike the 16-bit GSM CID.
            int cellId = cid != Integer.MAX_VALUE ? (cid & 0xFFFFFFF) : -1;
            int lac = cellIdentity.getLac();

            int areaCode = lac != Integer.MAX_VALUE ? (lac & 0xFFFF) : -1;

            if (Build.VERSION.SDK_INT >= 28) {
                String str0 = cellIdentity.getMccString();
                String str1 = cellIdentity.getMncString();
                return new CellInfoRecord("UMTS", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                        cellInfoWcdma.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoWcdma.getCellSignalStrength().getDbm()));
            }
            int mcc = cellIdentity.getMcc();
            String str0 = mcc != Integer.MAX_VALUE ? String.valueOf(mcc) : null;
            int mnc = cellIdentity.getMnc();
            String str1 = mnc != Integer.MAX_VALUE ? String.valueOf(mnc) : null;
            return new CellInfoRecord("UMTS", cellId, areaCode, str0, str1, timestamp2, connectionStatus,
                    cellInfoWcdma.getCellSignalStrength().getLevel(),
                    validateDbm(cellInfoWcdma.getCellSignalStrength().getDbm()));
        }
        // CellInfoNr and CellInfoTdscdma exist only from API 29, so they are tested last, behind
        // this check.
        if (Build.VERSION.SDK_INT >= 29) {
            if (Logger.isCellInfoNr(cellInfo)) {
                CellInfoNr cellInfoNr = Logger.asCellInfoNr(cellInfo);
                CellIdentityNr cellIdentity = Logger.asCellIdentityNr(cellInfoNr.getCellIdentity());
                Objects.requireNonNull(cellIdentity);
                long nci = cellIdentity.getNci();

                // The NR NCI is 36 bits, hence the long type and the nine-F mask; Long.MAX_VALUE
                // is its unavailable marker.
                long cellId = nci != Long.MAX_VALUE ? (nci & 0xFFFFFFFFFL) : -1;
                int tac = cellIdentity.getTac();

                // The NR TAC is masked to 24 bits rather than 16.
                int areaCode = tac != Integer.MAX_VALUE ? (tac & 0xFFFFFF) : -1;

                String mccString = cellIdentity.getMccString();
                String mncString = cellIdentity.getMncString();

                return new CellInfoRecord("", cellId, areaCode, mccString, mncString, timestamp2, connectionStatus,
                        cellInfoNr.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoNr.getCellSignalStrength().getDbm()));
            }
            if (Logger.isCellInfoTdscdma(cellInfo)) {
                CellInfoTdscdma cellInfoTdscdma = Logger.asCellInfoTdscdma(cellInfo);
                CellIdentityTdscdma cellIdentity = cellInfoTdscdma.getCellIdentity();
                Objects.requireNonNull(cellIdentity);
                int cid = cellIdentity.getCid();
                int cellId = cid != Integer.MAX_VALUE ? (cid & 0xFFFFFFF) : -1;
                int lac = cellIdentity.getLac();
                int areaCode = lac != Integer.MAX_VALUE ? (lac & 0xFFFF) : -1;
                return new CellInfoRecord("TD-SCDMA", cellId, areaCode, cellIdentity.getMccString(), cellIdentity.getMncString(),
                        timestamp2, connectionStatus, cellInfoTdscdma.getCellSignalStrength().getLevel(),
                        validateDbm(cellInfoTdscdma.getCellSignalStrength().getDbm()));
            }
        }

        // Any other CellInfo subtype, or NR/TD-SCDMA below API 29, gives null.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CellInfoRecord other = (CellInfoRecord) obj;
        // Only identity fields are compared, so two scans of the same cell are equal even when
        // their signal or time differ; radioType must be non-null, which every fromCellInfo path
        // supplies.
        return cellId == other.cellId && areaCode == other.areaCode && radioType.equals(other.radioType);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal records in the same
        // hash bucket.
        Object[] objArr = new Object[3];
        objArr[0] = radioType;
        objArr[1] = cellId;
        objArr[2] = areaCode;
        return Objects.hash(objArr);
    }

    /**
     * Readings from -150 to -1 dBm inclusive pass through unchanged; anything else, such as 0 or
     * Integer.MAX_VALUE, becomes 0. For example, -95 stays -95 and -160 gives 0.
     */
    public static int validateDbm(int dbm) {
        if (dbm < -150 || dbm > -1) {
            return 0;
        }
        return dbm;
    }
}
