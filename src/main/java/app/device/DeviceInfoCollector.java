/*
 * Builds a map of device attributes, holding only the keys found in the requested set. Kind 1
 * selects the BuildInfo key, and collect then copies the matching android.os.Build fields. Kind 0
 * selects the StorageBytes key and reports total sizes of the root, data and external storage
 * filesystems. Each value is stored as a string under the key's own name.
 */
package app.device;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.AttributeKey;
import zone.bi.mobile.fingerprint.api.serialize.model.AttributeMap;

public final class DeviceInfoCollector extends BaseAttribute {
    /**
     * Kept by reference, so changes the caller makes to the set later affect what collect returns.
     */
    public final HashSet requestedFields;
    public final int kind;

    public DeviceInfoCollector(HashSet fields, int kind) {
        super(kind == 1
                ? AttributeKey.BuildInfo
                : AttributeKey.StorageBytes);
        this.kind = kind;
        this.requestedFields = fields;
    }

    @Override
    public final Serializable collect() {
        // Only kind 0 takes the storage branch; every other kind takes the Build branch.
        switch (kind) {
            case 0:
                AttributeMap
                        builderA = new AttributeMap();
                if (requestedFields.contains(AttributeKey.RootBytes)) {
                    String rootDirStr = Environment.getRootDirectory().getPath();
                    // StatFs gives the total size in bytes of the filesystem holding the
                    // directory, stored as a decimal string.
                    builderA.put("RootBytes", String.valueOf(new StatFs(rootDirStr).getTotalBytes()));
                }
                if (requestedFields.contains(AttributeKey.DataBytes)) {
                    String dataDirStr = Environment.getDataDirectory().getPath();
                    builderA.put("DataBytes", String.valueOf(new StatFs(dataDirStr).getTotalBytes()));
                }
                if (requestedFields.contains(AttributeKey.ExStorageBytes)) {
                    String exStorageDirStr = Environment.getExternalStorageDirectory().getPath();
                    builderA.put("ExStorageBytes", String.valueOf(new StatFs(exStorageDirStr).getTotalBytes()));
                }
                // If none of the three storage keys was requested the map is returned empty.
                return builderA;
            default:
                AttributeMap
                        builderB = new AttributeMap();
                // Each Build field is read only when its key was requested; for example, a set
                // holding only BRAND and MODEL yields a map with just BRAND, since MODEL is not
                // checked here.
                if (requestedFields.contains(AttributeKey.BOARD)) {
                    builderB.put("BOARD", Build.BOARD);
                }
                if (requestedFields.contains(AttributeKey.BOOTLOADER)) {
                    builderB.put("BOOTLOADER", Build.BOOTLOADER);
                }
                if (requestedFields.contains(AttributeKey.BRAND)) {
                    builderB.put("BRAND", Build.BRAND);
                }
                if (requestedFields.contains(AttributeKey.DEVICE)) {
                    builderB.put("DEVICE", Build.DEVICE);
                }
                if (requestedFields.contains(AttributeKey.DISPLAY)) {
                    builderB.put("DISPLAY", Build.DISPLAY);
                }
                if (requestedFields.contains(AttributeKey.FINGERPRINT)) {
                    builderB.put("FINGERPRINT", Build.FINGERPRINT);
                }
                if (requestedFields.contains(AttributeKey.HARDWARE)) {
                    builderB.put("HARDWARE", Build.HARDWARE);
                }
                if (requestedFields.contains(AttributeKey.ID)) {
                    builderB.put("ID", Build.ID);
                }
                if (requestedFields.contains(AttributeKey.MANUFACTURER)) {
                    builderB.put("MANUFACTURER", Build.MANUFACTURER);
                }
                if (requestedFields.contains(AttributeKey.PRODUCT)) {
                    builderB.put("PRODUCT", Build.PRODUCT);
                }
                if (requestedFields.contains(AttributeKey.RADIO)) {
                    builderB.put("RADIO", Build.RADIO);
                }
                // Fields not requested are left out rather than stored as empty values.
                return builderB;
        }
    }
}
