/*
 * Two-argument suspend lambda that returns its Boolean first argument unchanged. Both create and
 * invoke copy that Boolean into a fresh instance carrying the same caseIndex. invoke then returns
 * the value at once, while invokeSuspend returns the stored value after checking the resume
 * result. Both caseIndex branches run the same steps.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleFlow extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int caseIndex;
    /**
     * Filled by create or invoke from the first argument; a non-Boolean throws ClassCastException
     * and a null throws NullPointerException on unboxing.
     */
    public boolean value;

    public ToggleFlow(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.caseIndex = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ToggleFlow toggleFlow = new ToggleFlow(2, continuation, 0);
                toggleFlow.value = ((Boolean) obj).booleanValue();
                return toggleFlow;
            default:
                ToggleFlow toggleFlow2 = new ToggleFlow(2, continuation, 1);
                toggleFlow2.value = ((Boolean) obj).booleanValue();
                return toggleFlow2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ToggleFlow toggleFlow = new ToggleFlow(2, (Continuation) obj2, 0);
                toggleFlow.value = ((Boolean) obj).booleanValue();
                // Checking Unit never throws; the result comes straight from the copied value
                // without running invokeSuspend.
                ResultKt.throwOnFailure(Unit.INSTANCE);
                return Boolean.valueOf(toggleFlow.value);
            default:
                ToggleFlow toggleFlow2 = new ToggleFlow(2, (Continuation) obj2, 1);
                toggleFlow2.value = ((Boolean) obj).booleanValue();
                ResultKt.throwOnFailure(Unit.INSTANCE);
                return Boolean.valueOf(toggleFlow2.value);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // A failed resume result is rethrown here before the stored value is returned.
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.value);
            default:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.value);
        }
    }
}
