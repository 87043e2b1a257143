/*
 * Restart callback that renders one of five help items from a captured help value, an enabled flag
 * and changed flags. Variants 0, 2 and 3 forward the raw changed flags plus the unboxed second
 * argument and return the renderer's result. Variant 1 and any value above 3 ignore the second
 * argument, set bit 0 of changed through updateChangedFlags, and return Unit themselves.
 */
package ru.evtatia.sdk.auth.ui.compose;

import app.uiutil.y_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreenKt;

import kotlin.Unit;

/**
 * Help item callback for several screens. $help holds a Function0 for variants 0–3 and a String for any
 * higher variant.
 */
public final class TopBarHelpLambda implements Function2 {
    // selects the composable that invoke() renders
    public final int variant;
    public final Object $help;
    public final int changed;
    public final boolean enabled;

    /**
     * Fixes $help as a Function0, so it suits variants 0–3 only.
     */
    public TopBarHelpLambda(Function0 onHelp, boolean enabled, int changed, int variant) {
        this.variant = variant;
        this.$help = onHelp;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Accepts any help object: pass a String for variants above 3, or a Function0 for the lower
     * ones.
     */
    public TopBarHelpLambda(boolean enabled, Object help, int changed, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.$help = help;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                {
                    Function0 onHelp = (Function0) this.$help;
                    Composer composable = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Cases 0, 2 and 3 differ only in the renderer called; the cast, the flag
                    // handling and the return are the same.
                    return TopBarHelpItemKt.renderTopBarHelpItem(onHelp, this.enabled, this.changed, composable, intValue);
                }
            case 1:
                {
                    Function0 onHelp = (Function0) this.$help;
                    Composer composable = (Composer) p1;
                    // For example, changed 4 becomes 5 before updateChangedFlags; p2 is unused
                    // here.
                    int y = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    a.a_2.i(onHelp, this.enabled, composable, y);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0 onHelp = (Function0) this.$help;
                    Composer composable = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ConfirmationHelpScreenKt.renderConfirmationHelpItem(onHelp, this.enabled, this.changed, composable, intValue);
                }
            case 3:
                {
                    Function0 onHelp = (Function0) this.$help;
                    Composer composable = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ru.evtatia.sdk.two_fa.utils.TopBarHelpItemKt.renderHelpItem(onHelp, this.enabled, this.changed, composable, intValue);
                }
            default:
                {
                    // Throws ClassCastException if this object was built with a Function0 and a
                    // variant above 3.
                    String text = (String) this.$help;
                    Composer composable = (Composer) p1;
                    int y = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    y_2.q(this.enabled, text, composable, y);
                    return Unit.INSTANCE;
                }
        }
    }
}
