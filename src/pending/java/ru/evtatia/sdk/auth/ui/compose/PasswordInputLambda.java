package ru.evtatia.sdk.auth.ui.compose;

import app.ui2.o_2;

import hg.a_2;
import hg.l_2;
import hg.p_2;

import app.compose2.s;

import sf.b0_2;
import sf.d_2;

/**
 * Holds the arguments of one of two password input composables. Variant is fixed by the
 * constructor, and $onClear and onChange are stored under shared types and cast back in invoke().
 */
public final class PasswordInputLambda implements p_2 {
    // selects which of the two constructors built this instance
    public final int variant;
    public final String $errorMessage;
    public final Object $onClear;
    public final boolean enabled;
    public final boolean isError;
    public final int changed;
    public final int defaults;
    public final d_2 onChange;
    public final a_2 onAction;
    public final s $modifier;
    public final String $onValueFocusChange;
    public final String $subtitle;
    public final String $value;

    /**
     * Here onClear is a String and onChange an l_2. The second constructor stores both as a_2, so
     * the casts in invoke() depend on which constructor ran.
     */
    public PasswordInputLambda(String errorMessage, s modifier, String subtitle, String onValueFocusChange, String value, String onClear, boolean enabled, boolean isError, l_2 onChange, a_2 onAction, int changed, int defaults) {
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

    public PasswordInputLambda(s modifier, String errorMessage, String subtitle, String onValueFocusChange, String value, boolean enabled, boolean isError, a_2 onAction, a_2 onClear, a_2 onChange, int changed, int defaults) {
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
                    l_2 onChange = (l_2) this.onChange;
                    o_2 composable = (o_2) p1;
                    int intValue = (Integer) p2;
                    return PasswordInputViewKt.invokePasswordInputView(this.$errorMessage, this.$modifier, this.$subtitle, this.$onValueFocusChange, this.$value, onClear, this.enabled, this.isError, onChange, this.onAction, this.changed, this.defaults, composable, intValue);
                }
            default:
                {
                    a_2 onClear = (a_2) this.$onClear;
                    a_2 onChange = (a_2) this.onChange;
                    o_2 composable = (o_2) p1;
                    // Variant 1 ignores p2 and passes changed with its lowest bit set, e.g. 2
                    // becomes 3. defaults is passed unchanged after it.
                    int y = c1.b_2.y(this.changed | 1);
                    a.a_2.g(this.$modifier, this.$errorMessage, this.$subtitle, this.$onValueFocusChange, this.$value, this.enabled, this.isError, this.onAction, onClear, onChange, composable, y, this.defaults);
                    return b0_2.a;
                }
        }
    }
}
