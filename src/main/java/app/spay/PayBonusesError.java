/*
 * State for a failed bonus payment that carries the Caller involved; two instances are equal when
 * their callers are equal.
 */
package app.spay;

public final class PayBonusesError extends BaseState {
    /**
     * Must be non-null, as equals and hashCode dereference it.
     */
    public final Caller caller;

    public PayBonusesError(Caller caller) {
        this.caller = caller;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PayBonusesError) && this.caller.equals(((PayBonusesError) obj).caller);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.caller.hashCode();
    }

    @Override
    public final String toString() {
        return "PayBonusesError(caller=" + this.caller + ")";
    }
}
