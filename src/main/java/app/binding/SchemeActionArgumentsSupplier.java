/*
 * Lazy supplier for a SchemeActionFragment: kind 0 returns the fragment's arguments bundle, and
 * every other kind returns the fragment.
 */
package app.binding;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import app.navigation.NavChecks;

import ru.obtavia.app.map.dialogs.SchemeActionFragment;

public final class SchemeActionArgumentsSupplier implements Function0 {
    /**
     * Only the value 0 selects the bundle branch in invoke.
     */
    public final int kind;
    public final SchemeActionFragment fragment;

    public SchemeActionArgumentsSupplier(SchemeActionFragment schemeActionFragment, int i) {
        this.kind = i;
        this.fragment = schemeActionFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SchemeActionFragment fragment = this.fragment;
                    Bundle arguments = fragment.getArguments();
                    // A fragment without arguments is reported via NavChecks.illegalState naming
                    // the fragment; null comes back only if that call returns.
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
