/*
 * Lazily supplies values tied to one RegionActionsFragment, with the kind value set at
 * construction deciding what invoke returns.
 */
package app.binding;

import android.os.Bundle;

import ru.obtavia.app.map.dialogs.RegionActionsFragment;

public final class RegionActionsSupplier implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final RegionActionsFragment fragment;

    public RegionActionsSupplier(RegionActionsFragment regionActionsFragment, int n) {
        kind = n;
        fragment = regionActionsFragment;
    }

    // Supplies the fragment's arguments for kind 0, otherwise the fragment itself
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Bundle arguments = fragment.getArguments();
                    // Missing arguments lead to NavChecks.illegalState with a message naming the
                    // fragment; null comes back only if that call returns.
                    if (arguments == null) {
                        app.navigation.NavChecks.illegalState("Fragment ", fragment, " has null arguments");
                        arguments = null;
                    }
                    return arguments;
                }
            default:
                return fragment;
        }
    }
}
