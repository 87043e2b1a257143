package callbacks;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to an activity's function of no arguments, chosen by kind: 12 is
 * {@code Activity.finish()} (the two-factor step's way out that sets no result).
 */
public final class ActivityFinishFunction extends FunctionReferenceImpl implements Function0 {

    public final int kind;

    public ActivityFinishFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 12) {
            throw new IllegalStateException("No function of kind " + kind);
        }
        ((Activity) this.receiver).finish();
        return Unit.INSTANCE;
    }
}
