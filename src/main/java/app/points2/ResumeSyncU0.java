/*
 * Resume frame for TrackRepository.deleteTrackPoints. Unlike the other frames shown here, it sets
 * the sign bit on state2, not state. It also keeps the other int and an Iterator across
 * suspensions before re-entering deleteTrackPoints(null, this).
 */
package app.points2;

import java.util.Iterator;

public final class ResumeSyncU0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public int state2;
    public Iterator iterator;
    public final TrackRepository owner;

    public ResumeSyncU0(TrackRepository trackRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = trackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state2 |= Integer.MIN_VALUE;
        return this.owner.deleteTrackPoints(null, this);
    }
}
