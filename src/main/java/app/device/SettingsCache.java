package app.device;

/** The type of DeviceUtils.cachedSettings, a slot that no code of the tree fills or reads. */
public final class SettingsCache {
}
