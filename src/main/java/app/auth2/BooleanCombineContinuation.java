/*
 * Suspend lambdas that take two Booleans plus a continuation as their third argument and combine
 * the two values: kind 0 yields their OR, and any other kind yields their AND. invoke builds a
 * fresh instance bound to the caller's continuation, stores the inputs in Z$0 and Z$1 and runs
 * invokeSuspend at once, which returns a result without suspending.
 */
package app.auth2;

public final class BooleanCombineContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean Z$0;
    public boolean Z$1;
    /**
     * Selects the operation, 0 for OR and anything else for AND; invoke copies it into each new
     * instance.
     */
    public final int kind;

    /**
     * arity goes to SuspendLambda; invoke always passes 3.
     */
    public BooleanCombineContinuation(int arity, kotlin.coroutines.Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                // Unboxing by cast means a null or non-Boolean argument throws instead of
                // combining.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                kotlin.coroutines.Continuation p3 = (kotlin.coroutines.Continuation) obj3;
                BooleanCombineContinuation booleanCombineContinuation = new BooleanCombineContinuation(3, p3, 0);
                booleanCombineContinuation.Z$0 = booleanValue;
                booleanCombineContinuation.Z$1 = booleanValue2;
                return booleanCombineContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                kotlin.coroutines.Continuation p32 = (kotlin.coroutines.Continuation) obj3;
                BooleanCombineContinuation booleanCombineContinuation2 = new BooleanCombineContinuation(3, p32, 1);
                booleanCombineContinuation2.Z$0 = booleanValue3;
                booleanCombineContinuation2.Z$1 = booleanValue4;
                return booleanCombineContinuation2.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                boolean it = this.Z$0;
                boolean other = this.Z$1;
                // throwOnFailure rethrows only for a failed Result; invoke passes Unit, so this
                // path returns, for example true with false gives true.
                kotlin.ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(it || other);
            }
            default: {
                // For example true with false gives false here; only true with true gives true.
                kotlin.ResultKt.throwOnFailure(obj);
                boolean it2 = this.Z$0;
                boolean other2 = this.Z$1;
                return Boolean.valueOf(it2 && other2);
            }
        }
    }
}
