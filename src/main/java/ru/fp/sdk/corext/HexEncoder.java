/*
 * Builds a character table once, at class load, by walking a byte array in listed steps. toHex
 * then uses that table to turn a byte array into text, two characters per byte, high nibble first.
 */
package ru.fp.sdk.corext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public abstract class HexEncoder {

    public static final char[] LOOKUP;

    static {
        byte[] encoded = {48, 19, -122, 49, -84, 61, 50, -100, -64, -9, 51, 43, 106, -71, 52, 99, 65, -92, 53, -57, -16, 54,
                43, -70, 15, 55, 58, -19, -103, 56, 99, -5, 13, 122, 57, -70, 26, -115, 97, 70, 81, 63, 98, 84, 127, 60,
                99, -15, 106, 100, 25, -53, 27, 101, -60, -24, -117, -120, 102, -65, 28, 105};
        Integer[] steps = {2, 2, 3, 3, 3, 2, 3, 3, 4, 3, 3, 3, 2, 3, 4, 3};
        List list = kotlin.collections.CollectionsKt.listOf(steps);
        ArrayList picked = new ArrayList<>();
        // The walk stops once pos reaches 62, which is the length of encoded. After the 16 listed
        // steps are used up, pos changes only through the value that collect returns.
        int pos = 0;
        int stepIndex = 0;
        // collects bytes of the encoded array, moving ahead by the listed steps
        while (pos < 62) {
            pos = codec.ByteSteps.INSTANCE.collect(encoded[pos], picked, pos, 1);
            if (stepIndex < list.size()) {
                pos += ((Number) list.get(stepIndex)).intValue();
                stepIndex++;
            }
        }
        // toHex only indexes positions 0 to 15, so LOOKUP must hold at least 16 characters.
        LOOKUP = new String(CollectionsKt.toByteArray(picked), Charsets.UTF_8).toCharArray();
    }

    public static final String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            // Masking with 255 makes the byte unsigned; without it, -1 would shift to a negative
            // index. For example, -1 becomes 255, which gives indexes 15 and 15, and 58 gives
            // indexes 3 and 10.
            int unsigned = value & 255;
            builder.append(LOOKUP[unsigned >> 4]);
            builder.append(LOOKUP[unsigned & 15]);
        }
        return builder.toString();
    }
}
