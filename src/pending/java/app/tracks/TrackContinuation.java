/*
 * invokeSuspend records the resumed result and re-enters renderTrack with this continuation,
 * passing null as the first argument.
 */
package app.tracks;

import async.Continuation;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

import suspend.ContinuationImpl;

// Holds the suspended state of TrackInfoRenderer.renderTrack
public final class TrackContinuation extends ContinuationImpl {
    public TrackFragment fragment;
    public int label;
    public final TrackInfoRenderer outer;
    public Object result;

    public TrackContinuation(TrackInfoRenderer trackInfoRenderer, Continuation continuation) {
        super(continuation);
        this.outer = trackInfoRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call to renderTrack as a resumption rather than
        // a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.outer.renderTrack(null, this);
    }
}
