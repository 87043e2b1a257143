/*
 * Resume frame for ApiClient.fetchProfile: it stores the delivered result, then calls fetchProfile
 * again with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationD extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationD(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so this frame's state is reused.
        label |= Integer.MIN_VALUE;
        return owner.fetchProfile(null, this);
    }
}
