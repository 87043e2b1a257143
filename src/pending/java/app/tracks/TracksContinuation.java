/*
 * invokeSuspend stores the resumed result and re-enters TrackListViewModel.sortByDistance with
 * this continuation and a null second argument.
 */
package app.tracks;

import java.util.List;

import suspend.ContinuationImpl;

// Holds the suspended state of TrackListViewModel.sortByDistance
public final class TracksContinuation extends ContinuationImpl {
    public List items;
    public int label;
    public final TrackListViewModel outer;
    public Object result;

    public TracksContinuation(TrackListViewModel trackListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = trackListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells sortByDistance that this call resumes a suspension instead
        // of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return TrackListViewModel.sortByDistance(this.outer, null, this);
    }
}
