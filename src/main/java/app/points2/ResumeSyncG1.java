/*
 * Resume frame for TrackSource.getRoutes. It keeps the resumed value in result, sets state's sign
 * bit without touching its lower bits and re-enters getRoutes(null, this).
 */
package app.points2;

public final class ResumeSyncG1 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final TrackSource owner;

    public ResumeSyncG1(TrackSource trackSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getRoutes(null, this);
    }
}
