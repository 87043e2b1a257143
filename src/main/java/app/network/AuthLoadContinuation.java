/*
 * Holds the suspended state of AuthRepository.linkAccount: when an awaited step completes,
 * invokeSuspend saves its result in fix and calls linkAccount again with this object as the
 * continuation.
 */
package app.network;

import app.models.AuthorizationResponseResult;
import ru.obtavia.domain.models.AuthType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthLoadContinuation extends ContinuationImpl {
    public int label;
    public Object fix;
    public AuthType authType;
    public String token;
    public AuthorizationResponseResult response;
    public final AuthRepository outer;

    public AuthLoadContinuation(AuthRepository authRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = authRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.fix = obj;
        // The sign bit marks the call as a resume, and the low bits keep the saved step, by the
        // Kotlin suspend-function convention.
        this.label |= Integer.MIN_VALUE;
        return this.outer.linkAccount(null, null, null, this);
    }
}
