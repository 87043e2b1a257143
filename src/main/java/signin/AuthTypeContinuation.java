/*
 * Suspension state for BaseAuthViewModel.submitAuth, with slots for a phone, an AuthType, a token,
 * an account, a result and a label. Resuming it re-enters submitAuth with this object as the
 * continuation.
 */
package signin;

import app.models.AuthorizationResponseResult;

import ru.obtavia.domain.models.AuthType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthTypeContinuation extends ContinuationImpl {
    public String phone;
    public AuthType authType;
    public String token;
    public Object result;
    public int label;
    public AuthorizationResponseResult account;
    public final BaseAuthViewModel owner;

    public AuthTypeContinuation(BaseAuthViewModel baseAuthViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = baseAuthViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before the re-entry call; submitAuth receives null for its
        // other three arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitAuth(null, null, null, this);
    }
}
