/*
 * Value holder for one merchant-enabled boolean, compared by value.
 */
package app.spay;

import app.common.StringConcat;

public final class MerchantEnabledFlag extends BaseRouter {
    public final boolean enabled;

    public MerchantEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MerchantEnabledFlag)) {
            return false;
        }
        MerchantEnabledFlag other = (MerchantEnabledFlag) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        int value = this.enabled ? 1 : 0;
        // Gives 1 for true and 0 for false; the conditional leaves the value unchanged.
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        // The label passed in is IsEnabledByMerchant, not the class name.
        return StringConcat.appendBool("IsEnabledByMerchant(value=", ")", enabled);
    }
}
