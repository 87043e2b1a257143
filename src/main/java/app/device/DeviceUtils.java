/*
 * Static helpers used by the location and device code: number and text formatting, AES/CBC
 * decryption of embedded byte arrays with a key built from keyCodes, reading a file into a set of
 * non-blank lines, a permission check for the current process, and a sanity check of cell records.
 * The methods keep no state of their own between calls.
 */
package app.device;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DeviceUtils {

    /**
     * Uppercase hex digits, indexed by nibble value 0 to 15.
     */
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static SettingsCache cachedSettings;
    public static CoroutineDispatcher dispatcher;

    public static final int[] keyCodes = {};

    public static String formatDouble(double d) {
        BigDecimal stripZeros = new BigDecimal(String.format(Locale.ROOT, "", new Object[]{Double.valueOf(d)}));
        // A zero of any scale is replaced by an unscaled zero so it prints as 0 and not as 0.00;
        // other values drop trailing zeros, so 12.500 becomes 12.5.
        if (stripZeros.signum() == 0) {
            stripZeros = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            stripZeros = stripZeros.stripTrailingZeros();
        }
        // toPlainString avoids exponent form: stripping 1000 gives 1E+3, which prints here as
        // 1000.
        return stripZeros.toPlainString();
    }

    public static String capitalize(String str) {
        // A null argument throws NullPointerException at this call.
        int length = str.length();
        if (length == 0) {
            return str;
        }
        if (length == 1) {
            return str.toUpperCase(Locale.ROOT);
        }
        StringBuilder sb = new StringBuilder();
        // Only the first character is uppercased, with the root locale so the result does not
        // depend on the device language; "hello" becomes "Hello" and the rest is kept as is.
        sb.append(str.substring(0, 1).toUpperCase(Locale.ROOT));
        sb.append(str.substring(1));
        return sb.toString();
    }

    public static String decrypt(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // The AES key is built from the first 32 key codes
            for (int i = 0; i < 32; i++) {
                sb.append((char) keyCodes[i]);
            }
            // getBytes uses the platform default charset; 32 single-byte characters give a 32-byte
            // key, which selects AES-256.
            SecretKeySpec secretKeySpec = new SecretKeySpec(sb.toString().getBytes(), "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the IV is one block of zero bytes, 16 for AES, so
            // decryption needs only the key and the data.
            instance.init(2, secretKeySpec, new IvParameterSpec(new byte[instance.getBlockSize()]));
            return new String(instance.doFinal(data));
        } catch (Exception e) {
            // Any failure, such as a wrong key, bad padding or truncated data, shows up only as a
            // printed stack trace and a null return, so callers must accept null.
            e.printStackTrace();
            return null;
        }
    }

    public static HashSet<String> readLines(File file) throws IOException {
        // A set drops duplicate lines and does not keep file order.
        HashSet<String> hashSet = new HashSet<>();
        // try-with-resources closes the reader even when reading fails; the IOException still
        // reaches the caller. Bytes are decoded with the default charset.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (!readLine.trim().isEmpty()) {
                    // Blank and whitespace-only lines are skipped, but kept lines are stored
                    // untrimmed.
                    hashSet.add(readLine);
                }
            }
        }
        return hashSet;
    }

    public static boolean hasPermission(Context context, String str) {
        // 0 is PackageManager.PERMISSION_GRANTED; the check is made for this process's own pid and
        // uid.
        return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    public static boolean isValidCell(CellInfoRecord cellInfoRecord, boolean checkMcc, boolean checkMnc) {
        boolean mncValid = false;
        // Both the cell id and the area code must be positive; zero or a negative value rejects
        // the record before any code check.
        if (cellInfoRecord.cellId <= 0 || cellInfoRecord.areaCode <= 0) {
            return false;
        }
        boolean mccValid = true;
        if (checkMcc) {
            String mcc = cellInfoRecord.mcc;
            // -1 stays when the MCC is null, empty or not a number, and then fails the range test
            // below.
            int mccValue = -1;
            if (mcc != null && !mcc.isEmpty()) {
                try {
                    mccValue = Integer.parseInt(mcc);
                } catch (NumberFormatException unused) {
                }
            }
            // A valid MCC has three digits: "250" passes, while "05" parses to 5 and fails. When
            // checkMcc is false, mccValid keeps its initial true.
            mccValid = mccValue >= 100 && mccValue <= 999;
        }
        if (checkMnc) {
            String mnc = cellInfoRecord.mnc;
            int mncValue = -1;
            if (mnc != null && !mnc.isEmpty()) {
                try {
                    mncValue = Integer.parseInt(mnc);
                } catch (NumberFormatException unused2) {
                }
            }
            // The MNC range starts at 0, so "01" parses to 1 and passes; when checkMnc is false
            // the MNC is accepted without being read.
            if (mncValue >= 0 && mncValue <= 999) {
                mncValid = true;
            }
        } else {
            mncValid = true;
        }
        return mccValid && mncValid;
    }
}
