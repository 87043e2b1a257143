/*
 * Resume frame for ApiClient.uploadWithToken, re-entered with null for both arguments and itself
 * after storing the result.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationH extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ConfigContinuationH(ApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags that this call resumes the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.uploadWithToken(null, null, this);
    }
}
