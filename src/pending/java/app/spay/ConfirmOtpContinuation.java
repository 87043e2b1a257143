/*
 * Saved state for a suspended SubscriptionStep.execute call, keeping the confirm-OTP request body
 * and the step across the suspension.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;

public final class ConfirmOtpContinuation extends ContinuationImpl {

    public ConfirmOtpRequestBody body;
    public Object result;
    public int label;
    public SubscriptionStep subscriptionStep;

    public final SubscriptionStep owner;

    public ConfirmOtpContinuation(SubscriptionStep owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and execute is re-entered with a null body in place of
        // the original request.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.execute((ConfirmOtpRequestBody) null, this);
        return next;
    }
}
