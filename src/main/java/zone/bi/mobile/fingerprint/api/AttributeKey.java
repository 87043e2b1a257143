package zone.bi.mobile.fingerprint.api;

/**
 * Keys of the device fingerprint that DeviceInfoCollector reports: the storage totals and the build
 * properties, each group under its own key and each value under its own name.
 */
public enum AttributeKey {
    StorageBytes, RootBytes, DataBytes, ExStorageBytes,
    BuildInfo, BOARD, BOOTLOADER, BRAND, DEVICE, DISPLAY, FINGERPRINT, HARDWARE, ID, MANUFACTURER, PRODUCT, RADIO
}
