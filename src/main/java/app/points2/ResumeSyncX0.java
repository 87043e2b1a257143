/*
 * Resume frame for TrackRepository.getTrackBounds. invokeSuspend records its argument, sets the
 * sign bit of state (1 becomes -2147483647) and calls getTrackBounds(null, this).
 */
package app.points2;

public final class ResumeSyncX0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TrackRepository owner;
    public int state;
    public Object result;

    public ResumeSyncX0(TrackRepository trackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getTrackBounds(null, this);
    }
}
