/*
 * Does its only work in a static initializer on first class load, passing byte arrays through
 * DeviceUtils.decrypt and keying the results by 0 to 3.
 */
package app.device;

import java.util.Collections;
import java.util.HashMap;

public final class StringTable {
    static {
        byte[] bytes = new byte[]{};
        DeviceUtils.decrypt(bytes);

        final HashMap<Integer, String> map = new HashMap<>(4);
        map.put(0, DeviceUtils.decrypt(new byte[]{}));
        map.put(1, DeviceUtils.decrypt(new byte[]{}));
        map.put(2, DeviceUtils.decrypt(new byte[]{}));
        map.put(3, DeviceUtils.decrypt(new byte[]{}));
        Collections.unmodifiableMap(map);
    }
}
