/*
 * Resume frame for TrackRepository.getTrackPoints. It stores the resumed value, ORs
 * Integer.MIN_VALUE into state and re-enters getTrackPoints with itself.
 */
package app.points2;

public final class ResumeSyncW0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TrackRepository owner;
    public int state;
    public Object result;

    public ResumeSyncW0(TrackRepository trackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getTrackPoints(this);
    }
}
