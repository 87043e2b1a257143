/*
 * A continuation for SuspendMapper.map: when resumed, it saves the result, sets the sign bit of
 * label, and calls map with a null first argument and itself, returning what map returns.
 */
package app.storage;

import app.spay.SuspendMapper;

import continuations.Continuation2;

import coroutines.Continuation;

public final class MapperCallContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendMapper client;

    public MapperCallContinuation(SuspendMapper client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return client.map(null, this);
    }
}
