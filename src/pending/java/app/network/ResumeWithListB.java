/*
 * Saved state for a suspended AuthRepository.sendWithToken call, with an account slot for the
 * owner. On resume it stores the result, sets label's top bit, and re-enters sendWithToken with
 * itself.
 */
package app.network;

import app.models.Account2;

public final class ResumeWithListB extends yf.c_2 {
    public Object result;
    public int label;
    public Account2 account;
    public final AuthRepository owner;

    public ResumeWithListB(AuthRepository authRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendWithToken(null, null, this);
    }
}
