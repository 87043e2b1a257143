/*
 * Resume frame for TrackSource.getTracks. invokeSuspend stores its argument, flags state by
 * setting its sign bit and calls getTracks with null and itself.
 */
package app.points2;

public final class ResumeSyncF1 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final TrackSource owner;

    public ResumeSyncF1(TrackSource trackSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getTracks(null, this);
    }
}
