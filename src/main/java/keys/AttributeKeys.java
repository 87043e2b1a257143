package keys;

/**
 * The fingerprint SDK's cache kinds: how old a value cached for an attribute (app.device
 * AttributeStore) may be and still stand in for a fresh read. The callers name kind 4 alone, the
 * kind of the location values, which stand while the process runs; forId and get are the same look-up.
 */
public final class AttributeKeys {
    private static final AttributeKeys UNTIL_RESTART = new AttributeKeys(4, Long.MAX_VALUE);

    public final int id;
    /** The age (milliseconds) up to which a cached value is used. */
    public final long maxAgeMillis;

    private AttributeKeys(int id, long maxAgeMillis) {
        this.id = id;
        this.maxAgeMillis = maxAgeMillis;
    }

    public static AttributeKeys forId(int id) {
        if (id == UNTIL_RESTART.id) {
            return UNTIL_RESTART;
        }
        throw new IllegalArgumentException("no cache kind " + id);
    }

    public static AttributeKeys get(int id) {
        return forId(id);
    }
}
