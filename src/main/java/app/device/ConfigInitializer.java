/*
 * Passes a fixed byte array to DeviceUtils.decrypt once, when the class is first initialized, and
 * discards the result.
 */
package app.device;

public final class ConfigInitializer {
    static {
        DeviceUtils.decrypt(new byte[]{116, -28, -10, 89, 47, 28, 72, 78, 102, -24, -20, -66, 68, -113, -92, -92});
    }
}
