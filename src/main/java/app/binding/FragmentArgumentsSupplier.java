/*
 * Lazy supplier for a PointActionsFragment: kind 0 yields the fragment's arguments bundle, and any
 * other kind yields the fragment itself.
 */
package app.binding;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import app.navigation.NavChecks;

import ru.obtavia.app.map.dialogs.PointActionsFragment;

public final class FragmentArgumentsSupplier implements Function0 {
    /**
     * Selects the branch in invoke; only 0 is handled specially.
     */
    public final int kind;
    public final PointActionsFragment fragment;

    public FragmentArgumentsSupplier(PointActionsFragment pointActionsFragment, int i) {
        this.kind = i;
        this.fragment = pointActionsFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    PointActionsFragment fragment = this.fragment;
                    Bundle arguments = fragment.getArguments();
                    // Missing arguments are reported through NavChecks.illegalState with the
                    // fragment in the message; if that call returns, null is returned.
                    if (arguments == null) {
                        NavChecks.illegalState("Fragment ", fragment, " has null arguments");
                        arguments = null;
                    }
                    return arguments;
                }
            default:
                return this.fragment;
        }
    }
}
