/*
 * Keeps the card, method info, confirmation and two flags of a suspended tokenizeWithInstrument
 * call on TestTokenizer, and re-enters that call when resumed.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize;

import kotlin.coroutines.Continuation;

import ru.evtatia.sdk.kassa.payments.model.LaunchBlock;
import ru.evtatia.sdk.kassa.payments.model.PaymentMethodInfo;
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption;

public final class TokenizeSbpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean savePaymentMethod;
    public TestTokenizer previousTokenizer;
    public SavedBankCardOption paymentInstrument;
    public PaymentMethodInfo paymentMethodInfo;
    public LaunchBlock confirmation;
    public boolean useSavedCard;
    public Object result;
    /**
     * Apart from result, label is the only field this class changes itself.
     */
    public int label;
    public final TestTokenizer tokenizer;

    public TokenizeSbpContinuation(TestTokenizer tokenizer, Continuation continuation) {
        super(continuation);
        this.tokenizer = tokenizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Arguments are null and false, so the saved card, method info, confirmation and both
        // booleans must be read back from the fields above.
        return tokenizer.tokenizeWithInstrument(null, null, null, false, false, null, this);
    }
}
