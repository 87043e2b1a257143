/*
 * Value pair of a first index and a last index, compared field by field.
 */
package app.spay;

public final class SubstringIndexes {
    public final int firstIndex;
    public final int lastIndex;

    public SubstringIndexes(int firstIndex, int lastIndex) {
        // Stored as given; nothing checks that firstIndex is at most lastIndex or that either is
        // non-negative.
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubstringIndexes)) {
            return false;
        }
        SubstringIndexes other = (SubstringIndexes) obj;
        if (this.firstIndex != other.firstIndex) {
            return false;
        }
        return this.lastIndex == other.lastIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is 31 times firstIndex plus
        // lastIndex; firstIndex 2 and lastIndex 5 give 67.
        int i = Integer.hashCode(this.firstIndex) * 31;
        return Integer.hashCode(this.lastIndex) + i;
    }

    @Override
    public final String toString() {
        return "SubstringIndexes(firstIndex=" + this.firstIndex + ", lastIndex=" + this.lastIndex + ")";
    }
}
