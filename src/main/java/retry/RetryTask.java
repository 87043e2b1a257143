/*
 * Runs a retry as a suspend lambda. create copies the captured target, request, scope and kind
 * onto a new continuation, invoke starts that copy, and on its first run invokeSuspend calls the
 * bonuses load for kind 11; any other kind finishes with Unit at once. A suspended load returns
 * the suspension marker, and the resumed call only checks the result before finishing.
 */
package retry;

import app.spay.BonusesRepository;
import app.spay.BonusesRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * What a "no connection" error offers to try again (NoInternetConnectionError's caller), by kind:
 * 11 loads the order's bonuses again (BonusesRepository.load with the same request).
 */
public final class RetryTask extends SuspendLambda implements Function1<Object, Object> {
    private final Object target;
    private final Object request;
    private final CoroutineScope scope;
    private final int kind;
    /**
     * Progress of one run: 0 before the load is called, 1 after, so a resume after suspension
     * never starts a second load.
     */
    private int label;

    public RetryTask(Object target, Object request, CoroutineScope scope, Continuation completion, int kind) {
        super(1, completion);
        this.target = target;
        this.request = request;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new RetryTask(target, request, scope, completion, kind);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call runs a fresh copy, so repeated retries don't share label.
        return ((RetryTask) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (kind == 11) {
                Object loaded = ((BonusesRepository) target).load((BonusesRequest) request, scope, this);
                // Returning the marker hands the suspension up; resumption re-enters invokeSuspend
                // with label 1.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return loaded;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
