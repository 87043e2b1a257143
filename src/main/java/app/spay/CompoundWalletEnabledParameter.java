/*
 * Stateless tag where every instance equals every other, so equals accepts any instance of this
 * class and hashCode returns the constant 1 to stay consistent with that.
 */
package app.spay;

public final class CompoundWalletEnabledParameter implements StateTag {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompoundWalletEnabledParameter)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "CompoundWalletEnabledProcessParameter(value=true)";
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
