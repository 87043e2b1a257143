/*
 * Suspension frame for SdkAuthService.requestAuth: its fields hold that method's locals across
 * suspension points, label records the resume point and result the value it resumes with.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation2 extends ContinuationImpl {
    public MerchantData merchantData;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public CardsFlowCollector collector;
    public Object result;
    public int label;
    public SdkAuthRequestBody.AuthMethod authMethod;
    public final SdkAuthService service;

    public PaymentContinuation2(SdkAuthService sdkAuthService, Continuation continuation) {
        super(continuation);
        this.service = sdkAuthService;
    }

    /**
     * Resuming re-enters requestAuth with null arguments and this frame, which the callee reads
     * back to continue from label.
     */
    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return SdkAuthService.requestAuth(this.service, null, null, this);
    }
}
