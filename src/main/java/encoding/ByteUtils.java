package encoding;

/** Writes primitive values into byte arrays. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Writes the float's IEEE 754 bits into bytes[offset..offset + 3], most significant byte first. */
    public static void putFloat(float value, byte[] bytes, int offset) {
        int bits = Float.floatToIntBits(value);
        bytes[offset] = (byte) (bits >>> 24);
        bytes[offset + 1] = (byte) (bits >>> 16);
        bytes[offset + 2] = (byte) (bits >>> 8);
        bytes[offset + 3] = (byte) bits;
    }
}
