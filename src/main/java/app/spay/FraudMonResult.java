/*
 * Screen event wrapping a fraud-monitoring review state. Two results are equal when their wrapped
 * states are equal, and the hash is the wrapped state's hash, so equals and hashCode stay
 * consistent.
 */
package app.spay;

public final class FraudMonResult extends ShowScreenEventBase {
    public final PaymentUtils fraudMonReviewState;

    /**
     * The state must not be null: equals and hashCode call methods on it and throw
     * NullPointerException otherwise.
     */
    public FraudMonResult(PaymentUtils fraudMonReviewState) {
        this.fraudMonReviewState = fraudMonReviewState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FraudMonResult) {
                FraudMonResult other = (FraudMonResult) o;
                if (this.fraudMonReviewState.equals(other.fraudMonReviewState)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.fraudMonReviewState.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleFraudMonCheckResult(fraudMonReviewState=" + this.fraudMonReviewState + ')';
    }
}
