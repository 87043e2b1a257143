/*
 * Kotlin suspend lambda that turns a nullable amount and a label into a TimedLabel, or into null
 * when the amount is null. invoke makes a new instance for each call, puts the two arguments in
 * that instance's fields, and runs invokeSuspend at once with Unit, so the body finishes without
 * suspending. The variant field chooses between two branches whose bodies are the same in the
 * shown code.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class AmountCreator extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int variant;
    public Long amount;
    public String label;

    public AmountCreator(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int variant = this.variant;
        Long amountValue = (Long) o1;
        String labelValue = (String) o2;
        Continuation continuation = (Continuation) o3;
        // Each branch writes the arguments into a new instance, not into this one, so the fields
        // of the receiving instance are never set by invoke.
        switch (variant) {
            case 0: {
                AmountCreator creator = new AmountCreator(3, continuation, 0);
                creator.amount = amountValue;
                creator.label = labelValue;
                return creator.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                AmountCreator creator = new AmountCreator(3, continuation, 1);
                creator.amount = amountValue;
                creator.label = labelValue;
                return creator.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        TimedLabel nothing = null;
        switch (variant) {
            case 0: {
                // Rethrows if the lambda was resumed with a failure; when the call comes from
                // invoke the result is Unit, so this passes.
                ResultKt.throwOnFailure(result);
                Long amountValue = amount;
                String labelValue = label;
                // Example: amount 500 with label "x" gives TimedLabel(500, "x"), and a null amount
                // gives null whatever the label is; the label itself is passed on even when it is
                // null.
                return amountValue != null ? new TimedLabel(amountValue, labelValue) : nothing;
            }
            default: {
                ResultKt.throwOnFailure(result);
                Long amountValue = amount;
                String labelValue = label;
                return amountValue != null ? new TimedLabel(amountValue, labelValue) : nothing;
            }
        }
    }
}
