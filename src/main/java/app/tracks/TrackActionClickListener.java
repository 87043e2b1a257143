/*
 * Click listener for a track row that passes its track to one of two TrackAdapter callbacks,
 * chosen by the kind fixed at construction.
 */
package app.tracks;

import android.view.View;

import app.models.Track;

public final class TrackActionClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackAdapter adapter;
    public final Track track;

    public TrackActionClickListener(TrackAdapter trackAdapter, Track track, int i) {
        this.kind = i;
        this.adapter = trackAdapter;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Track track = this.track;
                this.adapter.onShowOnMap.invoke(track);
                return;
            }
            // Any kind other than 0, not only 1, opens the track.
            default: {
                Track track = this.track;
                this.adapter.onOpenTrack.invoke(track);
                return;
            }
        }
    }
}
