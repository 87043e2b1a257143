/*
 * Resume frame for TrackSource.getSegment. invokeSuspend keeps its argument in result, ORs
 * Integer.MIN_VALUE into state and calls getSegment with two nulls and itself.
 */
package app.points2;

public final class ResumeSyncE1 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final TrackSource owner;

    public ResumeSyncE1(TrackSource trackSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getSegment(null, null, this);
    }
}
