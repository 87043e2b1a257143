/*
 * Saved state for a suspended OidcRedirectResolver.buildRedirectUrl call, keeping the resolver,
 * token body and client id across the suspension.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public OidcRedirectResolver resolver;
    public Object tokenBody;
    public String clientId;

    public final OidcRedirectResolver owner;

    public ConfigContinuation(OidcRedirectResolver owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the call re-enters buildRedirectUrl with two nulls
        // in place of the original arguments.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.buildRedirectUrl(null, null, this);

        return next;
    }
}
