package app.tracks;

import android.widget.CompoundButton;

import app.models.Track;

/**
 * The visibility checkbox of a track row: hands the row's track to the adapter's
 * onToggleVisibility (the checked flag itself is not passed).
 */
public final class TrackVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TrackAdapter adapter;
    public final Track track;

    public TrackVisibilityCheckListener(TrackAdapter adapter, Track track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        adapter.onToggleVisibility.invoke(track);
    }
}
