/*
 * Defers one validation text render: the constructor captures five values, and invoke() forwards
 * them with the composer and the unboxed flags, returning whatever renderValidateTextView returns.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Callback that passes the captured scope, value and visibilityState, together with changed and
 * transitionState, to renderValidateTextView.
 */
public final class ValidateTextLambda implements Function2 {
    public final String $$scope;
    public final int changed;
    public final int $transitionState;
    public final boolean $value;
    public final Modifier $visibilityState;

    /**
     * The constructor takes its arguments in a different order from the call in invoke(), which
     * passes scope, value and visibilityState first.
     */
    public ValidateTextLambda(int changed, int transitionState, String scope, Modifier visibilityState, boolean value) {
        this.changed = changed;
        this.$$scope = scope;
        this.$value = value;
        this.$visibilityState = visibilityState;
        this.$transitionState = transitionState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composable = (Composer) p1;
        // A null p2 throws NullPointerException on unboxing, before renderValidateTextView is
        // called.
        int intValue = (Integer) p2;
        return ValidateTextViewKt.renderValidateTextView(this.$$scope, this.$value, this.$visibilityState, this.changed, this.$transitionState, composable, intValue);
    }
}
