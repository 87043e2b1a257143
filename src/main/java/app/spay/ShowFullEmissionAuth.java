/*
 * State listing the authenticators to show, compared and hashed by that list.
 */
package app.spay;

import java.util.List;

public final class ShowFullEmissionAuth extends BaseState {

    public final List authenticators;

    public ShowFullEmissionAuth(List authenticators) {
        this.authenticators = authenticators;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowFullEmissionAuth) {
                List authenticators = this.authenticators;
                // List equality depends on order, so the same authenticators in a different order
                // count as a different state and hash differently.
                if (!authenticators.equals(((ShowFullEmissionAuth) o).authenticators)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.authenticators.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowFullEmissionAuth(authenticators=" + this.authenticators + ")";
    }
}
