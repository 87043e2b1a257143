/*
 * Supplies values for the track actions fragment on demand, by index. 0 returns the fragment's
 * arguments Bundle, and any other index returns the fragment itself.
 */
package app.binding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.map.dialogs.TrackActionsFragment;

public final class TrackActionsArgumentProvider implements Function0 {
    public final int index;
    public final TrackActionsFragment fragment;

    public TrackActionsArgumentProvider(TrackActionsFragment trackActionsFragment, int index) {
        this.index = index;
        this.fragment = trackActionsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                Fragment fragment = this.fragment;
                Bundle bundle = fragment.getArguments();
                // With no arguments, NavChecks.illegalState is called; if that call returns, null
                // is returned as the Bundle.
                if (bundle == null) {
                    app.navigation.NavChecks.illegalState("Fragment ", fragment, " has null arguments");
                    bundle = null;
                }
                return bundle;
            }
            default:
                return this.fragment;
        }
    }
}
