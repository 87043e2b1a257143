/*
 * Resume frame for SchemeStore.getMaxSchemeCount. It also keeps an int index across suspensions.
 * invokeSuspend saves its argument, sets state's sign bit and re-enters getMaxSchemeCount with
 * itself.
 */
package app.points2;

public final class ResumeSyncK extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public int index;
    public final SchemeStore owner;

    public ResumeSyncK(SchemeStore schemeStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = schemeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getMaxSchemeCount(this);
    }
}
