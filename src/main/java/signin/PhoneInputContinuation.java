/*
 * Suspension state for BaseAuthViewModel.fetchFirebaseToken. invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls fetchFirebaseToken again with this same object.
 */
package signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneInputContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BaseAuthViewModel owner;

    public PhoneInputContinuation(BaseAuthViewModel baseAuthViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = baseAuthViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFirebaseToken(this);
    }
}
