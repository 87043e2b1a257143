/*
 * Carries the key, request, value and helper that JsonHelper.process needs across suspensions;
 * when resumed, it records the result and calls process again with itself.
 */
package ru.fp.sdk.corext;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JsonFetchContinuation extends ContinuationImpl {
    public JsonHelper helper;
    public String key;
    public final JsonHelper owner;
    public JsonRequest request;
    public String value;
    public Object result;
    public int label;

    public JsonFetchContinuation(JsonHelper jsonHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = jsonHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Sets the top bit without losing the low bits of label; any JSONException thrown by
        // process passes straight through to the caller.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
