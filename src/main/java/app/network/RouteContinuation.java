/*
 * Suspended state for AuthRepository.refreshToken: invokeSuspend stores the resumed result in
 * drivePoint and calls refreshToken again with itself. The route field is not set here.
 */
package app.network;

import app.models.AuthorizationResponseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    public Object drivePoint;
    public int label;
    public AuthorizationResponseResult route;
    public final AuthRepository outer;

    public RouteContinuation(AuthRepository userAuthRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = userAuthRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.drivePoint = obj;
        // Setting the sign bit marks a resume rather than a fresh call, and the low bits keep the
        // step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshToken(this);
    }
}
