/*
 * Suspend lambda of three arguments that returns the first ParsedStringData, or the second when
 * the first is null. invoke builds a fresh instance per call and stores the two values in first
 * and second. It then runs invokeSuspend at once, with the third argument as the continuation. The
 * variant is carried over, but both variants return the same result.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CombineSuspendFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public ParsedStringData first;

    public ParsedStringData second;

    public final int variant;

    /**
     * invoke always passes arity 3 to super, matching Function3.
     */
    public CombineSuspendFunction(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                CombineSuspendFunction combineSuspendFunction = new CombineSuspendFunction(3, (Continuation) obj3, 0);
                combineSuspendFunction.first = (ParsedStringData) obj;
                combineSuspendFunction.second = (ParsedStringData) obj2;
                return combineSuspendFunction.invokeSuspend(Unit.INSTANCE);
            default:
                CombineSuspendFunction combineSuspendFunction2 = new CombineSuspendFunction(3, (Continuation) obj3, 1);
                combineSuspendFunction2.first = (ParsedStringData) obj;
                combineSuspendFunction2.second = (ParsedStringData) obj2;
                return combineSuspendFunction2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // throwOnFailure rethrows when the value passed in is a failed Result. invoke
                // always passes Unit, so it completes without suspending.
                ResultKt.throwOnFailure(obj);
                ParsedStringData parsedStringData = this.first;
                ParsedStringData parsedStringData2 = this.second;
                return parsedStringData == null ? parsedStringData2 : parsedStringData;
            default:
                ResultKt.throwOnFailure(obj);
                ParsedStringData parsedStringData3 = this.first;
                ParsedStringData parsedStringData4 = this.second;
                return parsedStringData3 == null ? parsedStringData4 : parsedStringData3;
        }
    }
}
