/*
 * Returns an identifier kept in preferences under SPAY_KEY_UUID. On the first call it creates a
 * random UUID and stores it, and later calls read it back.
 */
package app.spay;

import java.util.UUID;

public final class SpayKeyProvider {
    public final PreferencesStore storage;

    public SpayKeyProvider(PreferencesStore keyValueStorage) {
        this.storage = keyValueStorage;
    }

    public final String getOrCreateUuid() {
        PreferencesStore keyValueStorage = this.storage;
        String readValue = (String) keyValueStorage.readValue("SPAY_KEY_UUID", "-1");
        // -1 is the default passed to readValue for a missing entry. A stored value of -1 would
        // also be replaced by a new UUID.
        if (!readValue.equals("-1")) {
            return readValue;
        }
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        keyValueStorage.writeValue("SPAY_KEY_UUID", uuid);
        return uuid;
    }
}
