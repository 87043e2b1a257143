/*
 * Restart callback for two password input composables that share fields. The first constructor
 * sets variant 0; invoke then passes every field, the raw changed and defaults values, the
 * Composer and the unboxed second argument to the password input view and returns its result. The
 * second constructor sets variant 1; invoke then ignores the second argument, sets bit 0 of
 * changed through updateChangedFlags, passes defaults last and returns Unit itself.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.Function;

public final class PasswordInputLambda implements Function2 {
    // selects which of the two constructors built this instance
    public final int variant;
    public final String $errorMessage;
    public final Object $onClear;
    public final boolean enabled;
    public final boolean isError;
    public final int changed;
    /**
     * Passed through unchanged in both variants: before the Composer in variant 0 and after the
     * updated flags in variant 1.
     */
    public final int defaults;
    /**
     * Typed as kotlin.Function so one field can carry either callback type; invoke casts it
     * according to variant.
     */
    public final Function onChange;
    public final Function0 onAction;
    public final Modifier $modifier;
    public final String $onValueFocusChange;
    public final String $subtitle;
    public final String $value;

    /**
     * Here onClear is a String and onChange a Function1. The second constructor stores both as Function0, so
     * the casts in invoke() depend on which constructor ran.
     */
    public PasswordInputLambda(String errorMessage, Modifier modifier, String subtitle, String onValueFocusChange, String value, String onClear, boolean enabled, boolean isError, Function1 onChange, Function0 onAction, int changed, int defaults) {
        this.variant = 0;
        this.$errorMessage = errorMessage;
        this.$modifier = modifier;
        this.$subtitle = subtitle;
        this.$onValueFocusChange = onValueFocusChange;
        this.$value = value;
        this.$onClear = onClear;
        this.enabled = enabled;
        this.isError = isError;
        this.onChange = onChange;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Argument order differs from the first constructor, with modifier first and onAction ahead of
     * onClear and onChange, so callers must match positions carefully; all three callbacks here
     * are Function0.
     */
    public PasswordInputLambda(Modifier modifier, String errorMessage, String subtitle, String onValueFocusChange, String value, boolean enabled, boolean isError, Function0 onAction, Function0 onClear, Function0 onChange, int changed, int defaults) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$errorMessage = errorMessage;
        this.$subtitle = subtitle;
        this.$onValueFocusChange = onValueFocusChange;
        this.$value = value;
        this.enabled = enabled;
        this.isError = isError;
        this.onAction = onAction;
        this.$onClear = onClear;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                {
                    String onClear = (String) this.$onClear;
                    Function1 onChange = (Function1) this.onChange;
                    Composer composable = (Composer) p1;
                    // The second argument must be a non-null Integer; it is forwarded alongside
                    // changed, not merged into it.
                    int intValue = (Integer) p2;
                    return PasswordInputViewKt.invokePasswordInputView(this.$errorMessage, this.$modifier, this.$subtitle, this.$onValueFocusChange, this.$value, onClear, this.enabled, this.isError, onChange, this.onAction, this.changed, this.defaults, composable, intValue);
                }
            default:
                {
                    Function0 onClear = (Function0) this.$onClear;
                    Function0 onChange = (Function0) this.onChange;
                    Composer composable = (Composer) p1;
                    // For example, a changed of 6 becomes 7 before updateChangedFlags, and the
                    // result goes in the flags slot while defaults follows it.
                    int y = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    a.a_2.g(this.$modifier, this.$errorMessage, this.$subtitle, this.$onValueFocusChange, this.$value, this.enabled, this.isError, this.onAction, onClear, onChange, composable, y, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
