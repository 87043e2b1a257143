/*
 * A continuation for SecureTokenStorage.readDecrypted: when resumed, it keeps the result, sets the
 * sign bit of label, and calls readDecrypted again with owner, two null arguments and itself.
 */
package app.storage;

import continuations.Continuation2;

public final class PrefsContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SecureTokenStorage owner;

    public PrefsContinuation(SecureTokenStorage owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SecureTokenStorage.readDecrypted(owner, null, null, this);
    }
}
