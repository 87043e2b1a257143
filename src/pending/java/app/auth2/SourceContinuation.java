/*
 * Resume state for the auth manager's fetchAccessToken: invokeSuspend stores the result, marks a
 * resumption in the sign bit of label and re-enters fetchAccessToken with this object.
 */
package app.auth2;

public final class SourceContinuation extends yf.c_2 {
    public Object result;
    public int label;
    public final GoogleAuthManager this$0;

    public SourceContinuation(GoogleAuthManager googleAuthManager, yf.c_2 continuation) {
        super(continuation);
        this.this$0 = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAccessToken(this);
    }
}
