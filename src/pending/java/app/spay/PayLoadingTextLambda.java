/*
 * Suspendable function that returns the pay-loading text from the SDK configuration held in the
 * component holder, and fails when no configuration is present.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import spay.sdk.domain.model.response.SPaySdkConfig;

public final class PayLoadingTextLambda extends SuspendLambda implements Function2 {

    public final SdkComponentHolder config;

    public PayLoadingTextLambda(SdkComponentHolder config, Continuation completion) {
        super(2, completion);
        this.config = config;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The argument is ignored, and the new instance shares the same holder.
        return new PayLoadingTextLambda(this.config, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PayLoadingTextLambda) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The holder must be an SdkComponentHolderImpl, or this cast throws.
        SPaySdkConfig sdkConfig = ((SdkComponentHolderImpl) this.config).sdkConfig;
        // Throws the shared MissingConfigError instance instead of returning null, so callers must
        // handle that error.
        if (sdkConfig == null) {
            throw MissingConfigError.INSTANCE;
        } else {
            return sdkConfig.getLocalization().getPayLoading();
        }
    }
}
