/*
 * Resume frame for ApiClient.deleteAccount: it stores the delivered result, then re-enters
 * deleteAccount with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationF extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationF(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the saved frame is continued.
        label |= Integer.MIN_VALUE;
        return owner.deleteAccount(null, this);
    }
}
