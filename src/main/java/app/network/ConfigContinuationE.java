/*
 * Resume frame for ApiClient.updateWithToken, re-entered with null for both arguments and itself
 * once the result is stored.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationE extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationE(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A set sign bit tells updateWithToken it is resuming this frame.
        label |= Integer.MIN_VALUE;
        return owner.updateWithToken(null, null, this);
    }
}
