/*
 * Resume frame for ApiClient.refreshSession: it stores the delivered result, then re-enters
 * refreshSession with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationC extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationC(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered method recognise a resumption.
        label |= Integer.MIN_VALUE;
        return owner.refreshSession(null, this);
    }
}
