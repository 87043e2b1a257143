package app.device;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fingerprint's cache of attribute values (kept in memory while the process runs): the last
 * value read for each attribute and when it was written, so that a read that fails (location off,
 * say) can report the value read before.
 */
public final class AttributeStore {
    private static final class Entry {
        final Serializable value;
        final long writtenAt;

        Entry(Serializable value, long writtenAt) {
            this.value = value;
            this.writtenAt = writtenAt;
        }
    }

    /** The permissions an attribute needs, as a set. */
    public static java.util.HashSet<Permission> of(Permission[] permissions) {
        return new java.util.HashSet<>(java.util.Arrays.asList(permissions));
    }

    private final ConcurrentHashMap<Enum<?>, Entry> entries = new ConcurrentHashMap<>();

    public void write(Enum<?> attribute, Serializable value) {
        if (value == null) {
            entries.remove(attribute);
        } else {
            entries.put(attribute, new Entry(value, System.currentTimeMillis()));
        }
    }

    /** The value cached for the attribute, or null when there is none or it is older than maxAgeMillis. */
    public Serializable read(Enum<?> attribute, long maxAgeMillis) {
        Entry entry = entries.get(attribute);
        if (entry == null || System.currentTimeMillis() - entry.writtenAt > maxAgeMillis) {
            return null;
        }
        return entry.value;
    }
}
