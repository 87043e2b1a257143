/*
 * Supplies on demand either the arguments Bundle of a WaterFragment or the fragment itself,
 * depending on the mode fixed at construction.
 */
package app.water;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import ru.obtavia.app.ui.fragments.water.WaterFragment;

public final class WaterFragmentArgs implements Function0 {

    public final int mode;

    @NotNull
    public final WaterFragment fragment;

    public WaterFragmentArgs(@NotNull WaterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Mode 0 reads getArguments at call time, not at construction, so arguments set later are
        // still seen. Any other mode returns the fragment unchanged.
        switch (mode) {
            case 0:
                {
                    Fragment host = this.fragment;
                    Bundle bundle = host.getArguments();
                    // Missing arguments throw IllegalStateException.
                    if (bundle == null) {
                        throw new IllegalStateException("Fragment " + host + " has null arguments");
                    }
                    return bundle;
                }
            default:
                return this.fragment;
        }
    }
}
