/*
 * Event carrying one PaymentUtils result, with equality, hashing and text all delegated to that
 * result, so two events holding equal results are equal and hash alike.
 */
package app.spay;

public final class HandleRevokeTokenResult extends ShowScreenEventBase {
    /**
     * Must not be null, because equals and hashCode call methods on it directly.
     */
    public final PaymentUtils result;

    public HandleRevokeTokenResult(PaymentUtils result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HandleRevokeTokenResult)) return false;
        HandleRevokeTokenResult that = (HandleRevokeTokenResult) other;
        return this.result.equals(that.result);
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleRevokeTokenResult(result=" + this.result + ')';
    }
}
