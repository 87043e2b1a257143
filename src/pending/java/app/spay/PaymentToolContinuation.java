/*
 * Kotlin coroutine continuation that keeps the values of PaymentStepLogic.invokeStep while that
 * call is suspended, then calls it again on resume.
 */
package app.spay;

import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentToolContinuation extends ContinuationImpl {
    public String authorization;
    public boolean booleanFlag;
    public MerchantData merchantData;
    public String orderId;
    public ListOfCardsResponseBody.PaymentToolInfo.Tool tool;
    public PaymentStepLogic savedOwner;
    public final PaymentStepLogic owner;
    public Object result;
    /**
     * Suspension label; its sign bit is set on each resume before the call back into invokeStep.
     */
    public int state;

    public PaymentToolContinuation(PaymentStepLogic paymentStep, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = paymentStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        // Calls invokeStep again with this continuation, which carries the stored result and the
        // flagged state.
        return PaymentStepLogic.invokeStep(this.owner, null, false, this);
    }
}
