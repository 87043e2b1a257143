/*
 * Resume frame for PointStore.getAll with one extra PointStore slot. invokeSuspend records its
 * argument, sets the sign bit of state (0 becomes -2147483648) and re-enters getAll with itself.
 */
package app.points2;

public final class ResumeSyncE0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PointStore owner2;
    public Object result;
    public int state;
    public final PointStore owner;

    public ResumeSyncE0(PointStore pointStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pointStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getAll(this);
    }
}
