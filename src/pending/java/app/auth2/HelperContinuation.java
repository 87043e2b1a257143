/*
 * Resume state for TokenRefresher.refresh: invokeSuspend saves the result, flags a resumption in
 * the sign bit of label and calls refresh again with this object.
 */
package app.auth2;

public final class HelperContinuation extends yf.c_2 {
    public Object result;
    public int label;
    public final TokenRefresher this$0;

    public HelperContinuation(TokenRefresher tokenRefresher, yf.c_2 continuation) {
        super(continuation);
        this.this$0 = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
