/*
 * Holds the resume value and label for a tokenizeWithInstrument call on ApiTokenizer and re-enters
 * it when resumed.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize;

import kotlin.coroutines.Continuation;

public final class TokenizeCscContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public ApiTokenizer previousTokenizer;
    public final ApiTokenizer tokenizer;

    public TokenizeCscContinuation(ApiTokenizer tokenizer, Continuation continuation) {
        super(continuation);
        this.tokenizer = tokenizer;
    }

    /**
     * Each resume stores the incoming value and sets label's sign bit, turning label 1 into
     * 0x80000001, that is -2147483647; repeating this leaves label unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return tokenizer.tokenizeWithInstrument(null, null, null, false, false, null, this);
    }
}
