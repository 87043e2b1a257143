/*
 * Suspension state for GoogleAuthManager.authenticate, with slots for step, nextStep, result,
 * label and a q0_2 reference, and owner pointing back to the manager.
 */
package signin;

import androidx.fragment.app.q0_2;

import coroutines.Continuation2;

public final class AuthUpdateContinuation extends Continuation2 {
    public GoogleAuthManager step;
    public GoogleAuthManager nextStep;
    public Object result;
    public int label;
    public q0_2 fragmentManager;
    public final GoogleAuthManager owner;

    public AuthUpdateContinuation(GoogleAuthManager googleAuthManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters authenticate with owner, null and this continuation after setting the sign bit
        // of label.
        return GoogleAuthManager.authenticate(this.owner, null, this);
    }
}
