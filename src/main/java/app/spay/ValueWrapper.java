package app.spay;

/**
 * Wraps one value as a SchemeItem. The value may be null and is never checked.
 */
public final class ValueWrapper extends SchemeItem {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
