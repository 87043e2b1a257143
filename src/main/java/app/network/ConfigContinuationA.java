/*
 * Resume frame for ApiClient.submitCredentials: it stores the delivered result, then re-enters
 * that method with itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationA extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationA(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A set sign bit tells the re-entered method to continue from this frame.
        label |= Integer.MIN_VALUE;
        return owner.submitCredentials(null, this);
    }
}
