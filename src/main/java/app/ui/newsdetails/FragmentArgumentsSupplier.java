/*
 * A no-argument function whose result depends on the mode given at construction. Mode 0 returns
 * the fragment's argument Bundle and throws if that Bundle is absent. Any other mode returns the
 * fragment itself.
 */
package app.ui.newsdetails;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;


import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment;

public final class FragmentArgumentsSupplier implements Function0 {
    public FragmentArgumentsSupplier(NewsDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Bundle arguments = fragment.getArguments();
                // Missing arguments throw IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            // Every mode other than 0 falls here, so modes 1, 2 and so on all behave the same.
            default: {
                return fragment;
            }
        }
    }

    public final int mode;
    public final NewsDetailsFragment fragment;
}
