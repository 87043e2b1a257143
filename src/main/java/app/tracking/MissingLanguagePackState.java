/*
 * Singleton pack state with no data, for when a language pack is missing.
 */
package app.tracking;

public final class MissingLanguagePackState implements PackState {
    public static final MissingLanguagePackState INSTANCE = new MissingLanguagePackState();

    /**
     * Equality is by type alone, so any other instance of this class, such as one produced by
     * deserialization, equals the singleton.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissingLanguagePackState)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant keeps hashCode consistent with the type-only equals.
     */
    @Override
    public final int hashCode() {
        return 1127237820;
    }

    @Override
    public final String toString() {
        return "MissingLanguagePack";
    }
}
