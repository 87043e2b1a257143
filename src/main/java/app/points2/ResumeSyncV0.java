/*
 * Resume frame for TrackRepository.getTracks. invokeSuspend saves its argument, sets state's sign
 * bit, keeping its lower bits, and calls getTracks with itself.
 */
package app.points2;

public final class ResumeSyncV0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TrackRepository owner;
    public int state;
    public Object result;

    public ResumeSyncV0(TrackRepository trackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getTracks(this);
    }
}
