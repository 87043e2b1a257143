/*
 * Calls AttributeStore.decode on a byte array once, at class initialization.
 */
package app.device;

public final class Bootstrap {
    static {
        AttributeStore.decode(new byte[]{});
    }
}
