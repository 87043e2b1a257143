/*
 * Static helpers for byte arrays and strings: a checked byte-to-bit length conversion, and charset
 * encoding and decoding that log and return null for an unknown charset name. There is also array
 * reversal and a one-line text of a throwable's cause chain. Null input to the encoding, decoding
 * and reversal helpers gives null.
 */
package app.util;

import app.tasks.UnexpectedCallException;

import java.io.UnsupportedEncodingException;

import shared.Logger;
import text.AttributeKeys;

public abstract class ByteUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static int bitLength(int byteLength) {
        // Rejects lengths whose bit count would overflow int. Integer.MAX_VALUE / 8 is 268435455,
        // so 268435455 gives 2147483640, while 268435456 or any negative length throws.
        if (byteLength > Integer.MAX_VALUE / 8 || byteLength < 0) {
            throw new UnexpectedCallException(ru.evtatia.sdk.auth.api.account.model.c_2.j(byteLength,
                    "Invalid byte length (", ") for converting to bit length"));
        }
        return byteLength * 8;
    }

    public static byte[] getBytes(String value, String charsetName) {
        if (value == null) {
            return null;
        } else {
            try {
                return value.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                Logger.warn(AttributeKeys.concat("Unknown or unsupported character set name: ", charsetName));
                return null;
            }
        }
    }

    public static String newString(String charsetName, byte[] bytes) {
        String result = null;
        if (bytes != null) {
            try {
                result = new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                Logger.warn(AttributeKeys.concat("Unknown or unsupported character set name: ", charsetName));
            }
        }
        return result;
    }

    public static byte[] reverse(byte[] source) {
        byte[] reversed = null;
        if (source != null) {
            reversed = new byte[source.length];
            for (int i = 0; i < source.length; i++) {
                // Element i goes to index length-1-i; for example, {1,2,3} becomes {3,2,1}, and an
                // empty array gives a new empty array.
                reversed[reversed.length - 1 - i] = source[i];
            }
        }
        return reversed;
    }

    public static String getCauseChain(Throwable th) {
        StringBuilder sb = new StringBuilder().append(th);
        // Follows getCause until it is null; A caused by B yields "A; caused by: B".
        while (th.getCause() != null) {
            th = th.getCause();
            sb.append("; caused by: ").append(th);
        }
        return sb.toString();
    }

}
