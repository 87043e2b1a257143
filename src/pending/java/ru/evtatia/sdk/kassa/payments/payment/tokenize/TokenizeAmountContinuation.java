/*
 * Holds the suspended state of a tokenizeWithCsc call on TestTokenizer and re-enters that call
 * when resumed.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize;

import kotlin.coroutines.Continuation;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.model.LaunchBlock;

public final class TokenizeAmountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String paymentToken;
    public Amount amount;
    public boolean savePaymentMethod;
    public LaunchBlock confirmation;
    public Object result;
    public int label;
    public TestTokenizer previousTokenizer;
    public final TestTokenizer tokenizer;

    public TokenizeAmountContinuation(TestTokenizer tokenizer, Continuation continuation) {
        super(continuation);
        this.tokenizer = tokenizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // The method is re-entered with null and false arguments and this object, so anything it
        // needs after resuming must come from the fields here, such as paymentToken, amount and
        // confirmation.
        return tokenizer.tokenizeWithCsc(null, null, false, null, null, null, this);
    }
}
