/*
 * Resume frame for ApiClient.fetchWithToken: it keeps the delivered result and calls
 * fetchWithToken again with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationG extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationG(ApiClient owner, ContinuationImpl success) {
        super((success));
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered method to continue this frame.
        label |= Integer.MIN_VALUE;
        return owner.fetchWithToken(null, this);
    }
}
