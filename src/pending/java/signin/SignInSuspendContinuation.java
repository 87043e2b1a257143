/*
 * Holds the suspended state of GoogleAuthManager's Google credential handling: a credential, two
 * strings and one more value kept across suspensions, plus the last resume result and the label.
 */
package signin;

import auth.AuthCredential;

import coroutines.ContinuationImpl;

public final class SignInSuspendContinuation extends ContinuationImpl {
    public AuthCredential L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final GoogleAuthManager this$0;

    public SignInSuspendContinuation(GoogleAuthManager googleAuthManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the handler with null in place of its first argument and this object as the
        // continuation.
        return GoogleAuthManager.handleGoogleCredential$rustore_billing_client_googleplayRelease(this.this$0, null, this);
    }
}
