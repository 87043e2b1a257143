/*
 * A Function0 that, by kind, yields either the track fragment's argument Bundle (kind 0) or the
 * fragment itself (any other kind).
 */
package app.tracks;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.ui.fragments.tracks.TrackFragment;

public final class TrackFragmentSource implements Function0 {
    public final int kind;
    public final TrackFragment fragment;

    @Override
    public final Object invoke() {
        int i = this.kind;
        TrackFragment trackFragment = this.fragment;
        switch (i) {
            case 0:
                Bundle arguments = trackFragment.getArguments();
                // A missing bundle throws IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + trackFragment + " has null arguments");
                }
                return arguments;
            default:
                // Unlike kind 0, this branch never throws and needs no arguments to be set.
                return trackFragment;
        }
    }

    public TrackFragmentSource(TrackFragment trackFragment, int i) {
        this.kind = i;
        this.fragment = trackFragment;
    }
}
