/*
 * Suspension frame for PaymentViewModel2.loadCards: its fields hold that method's locals across
 * suspension points, label records the resume point and result the value it resumes with.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardsRequestContinuation extends ContinuationImpl {
    public ListOfCardsRequestBody requestBody;
    public CardSelectionData selectionData;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public Object result;
    public int label;
    public MerchantData merchantData;
    public final PaymentViewModel2 viewModel;

    public CardsRequestContinuation(PaymentViewModel2 paymentViewModel2, Continuation continuation) {
        super(continuation);
        this.viewModel = paymentViewModel2;
    }

    /**
     * Resuming re-enters loadCards with null arguments and this frame, which the callee reads back
     * to continue from label.
     */
    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return PaymentViewModel2.loadCards(this.viewModel, null, null, this);
    }
}
