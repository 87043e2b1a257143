/*
 * Immutable pair of a string key and a boxed long value. Equality and hashing use both fields, and
 * toString gives a readable form.
 */
package app.data;

public final class Preference2 {
    public final String key;
    public final Long value;

    public Preference2(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise both key and value must be equal, and a null
        // key or value here throws rather than comparing.
        if (this != obj) {
            if (obj instanceof Preference2) {
                Preference2 other = (Preference2) obj;
                if (this.key.equals(other.key) && this.value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
