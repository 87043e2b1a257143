/*
 * Event value carrying a payment token status. equals and hashCode follow paymentTokenStatus
 * alone, so results with equal statuses compare equal, and a null status makes both throw
 * NullPointerException.
 */
package app.spay;

public final class PaymentTokenResult extends EventBase {
    public final PaymentUtils paymentTokenStatus;

    public PaymentTokenResult(PaymentUtils paymentUtils) {
        this.paymentTokenStatus = paymentUtils;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PaymentTokenResult) && this.paymentTokenStatus.equals(((PaymentTokenResult) obj).paymentTokenStatus);
    }

    public final int hashCode() {
        return this.paymentTokenStatus.hashCode();
    }

    public final String toString() {
        return "PaymentTokenResult(paymentTokenStatus=" + this.paymentTokenStatus + ")";
    }
}
