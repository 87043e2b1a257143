/*
 * Resume frame for SchemeStore.getUserScheme. It records the value it was resumed with, sets the
 * sign bit of state and calls getUserScheme with null and itself.
 */
package app.points2;

public final class ResumeSyncJ extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SchemeStore owner;

    public ResumeSyncJ(SchemeStore schemeStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = schemeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getUserScheme(null, this);
    }
}
