/*
 * Event wrapping a BNPL payment plan response body, with equality and hash taken from that body.
 */
package app.spay;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;

public final class BnplResult extends EventBase {
    public final PaymentPlanBnplResponseBody bnplResponseBody;

    public BnplResult(PaymentPlanBnplResponseBody paymentPlanBnplResponseBody) {
        this.bnplResponseBody = paymentPlanBnplResponseBody;
    }

    /**
     * Equal exactly when the other object is a BnplResult with an equal body; a null body throws
     * NullPointerException unless both references are the same object.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BnplResult) {
                BnplResult bnplResult = (BnplResult) obj;
                if (!this.bnplResponseBody.equals(bnplResult.bnplResponseBody)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Consistent with equals, since equal bodies yield the same hash.
     */
    public final int hashCode() {
        return this.bnplResponseBody.hashCode();
    }

    public final String toString() {
        return "BnplResult(bnplResponseBody=" + this.bnplResponseBody + ")";
    }
}
