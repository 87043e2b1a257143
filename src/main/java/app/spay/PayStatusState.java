/*
 * State that carries a payment status object and compares, hashes and prints through it.
 */
package app.spay;

public final class PayStatusState extends BaseState {
    public final PaymentUtils payStatus;

    public PayStatusState(PaymentUtils payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * A null payStatus throws NullPointerException here against another instance and in hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PayStatusState) {
                PayStatusState payStatusState = (PayStatusState) obj;
                if (!this.payStatus.equals(payStatusState.payStatus)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.payStatus.hashCode();
    }

    public final String toString() {
        return "Pay(payStatus=" + this.payStatus + ")";
    }
}
