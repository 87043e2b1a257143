/*
 * Chains two one-argument functions: each call passes the same argument to first and then to
 * second, discards both results, and returns Unit.
 */
package app.collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequencedConsumer implements Function1 {
    public final int mode;
    public final Function1 first;
    public final Function1 second;

    /**
     * mode only picks a branch inside invoke, and in every branch first runs before second.
     */
    public SequencedConsumer(Function1 first, Function1 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        Function1 function1 = this.second;
        switch (i) {
            case 0:
                this.first.invoke(obj);
                function1.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.first.invoke(obj);
                function1.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
