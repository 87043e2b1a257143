/*
 * Resume frame for ApiClient.registerUser: it keeps the delivered result and calls registerUser
 * again with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationB extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationB(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.registerUser(null, this);
    }
}
