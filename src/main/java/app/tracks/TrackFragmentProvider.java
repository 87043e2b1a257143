/*
 * A Function0 that, by kind, supplies the host activity for kind 0, through requireActivity, which
 * throws IllegalStateException when the fragment is detached. For any other kind it supplies the
 * tracks fragment itself.
 */
package app.tracks;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

public final class TrackFragmentProvider implements Function0 {
    public final int kind;
    public final TracksFragment fragment;

    @Override
    public final Object invoke() {
        int i = this.kind;
        TracksFragment tracksFragment = this.fragment;
        switch (i) {
            case 0:
                return tracksFragment.requireActivity();
            default:
                return tracksFragment;
        }
    }

    public TrackFragmentProvider(TracksFragment tracksFragment, int i) {
        this.kind = i;
        this.fragment = tracksFragment;
    }
}
