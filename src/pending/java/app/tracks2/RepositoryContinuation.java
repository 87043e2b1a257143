/*
 * Continuation that, when resumed, records the resume value, sets the sign bit of label and
 * re-enters TrackRepository.saveTrackPoint with its owner repository, a null second argument and
 * itself, returning whatever that call returns.
 */
package app.tracks2;

import yf.Continuation2;

public final class RepositoryContinuation extends Continuation2 {
    public TrackPointEntity dao;
    public TrackEntity track;
    public int resumeIndex;
    public Object result;
    public int label;
    public TrackRepository repository;
    public final TrackRepository owner;

    public RepositoryContinuation(TrackRepository repository, Continuation2 completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TrackRepository.saveTrackPoint(this.owner, null, this);
    }
}
