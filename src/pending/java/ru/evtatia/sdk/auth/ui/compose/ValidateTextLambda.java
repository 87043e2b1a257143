package ru.evtatia.sdk.auth.ui.compose;

import app.ui2.o_2;

import kotlin.jvm.functions.Function2;

import app.compose2.s;

/**
 * Callback that passes the captured scope, value and visibilityState, together with changed and
 * transitionState, to renderValidateTextView.
 */
public final class ValidateTextLambda implements Function2 {
    public final String $$scope;
    public final int changed;
    public final int $transitionState;
    public final boolean $value;
    public final s $visibilityState;

    public ValidateTextLambda(int changed, int transitionState, String scope, s visibilityState, boolean value) {
        this.changed = changed;
        this.$$scope = scope;
        this.$value = value;
        this.$visibilityState = visibilityState;
        this.$transitionState = transitionState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composable = (o_2) p1;
        int intValue = (Integer) p2;
        return ValidateTextViewKt.renderValidateTextView(this.$$scope, this.$value, this.$visibilityState, this.changed, this.$transitionState, composable, intValue);
    }
}
