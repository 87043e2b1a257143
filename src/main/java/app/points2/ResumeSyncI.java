/*
 * Resume frame for SchemeStore.getScheme. invokeSuspend saves its argument, ORs Integer.MIN_VALUE
 * into state (2 becomes -2147483646) and calls getScheme with null and itself.
 */
package app.points2;

public final class ResumeSyncI extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SchemeStore owner;

    public ResumeSyncI(SchemeStore schemeStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = schemeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getScheme(null, this);
    }
}
