/*
 * Wraps a click callback so it fires only when a boolean fixed at construction matches the
 * variant. ButtonContainer builds one with variant 0 and its loading flag, so taps reach the real
 * callback only while not loading.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** Variant 0 forwards the click only while the condition is false, variant 1 only while it is true. */
public final class ConditionalClick implements Function0 {
    public final boolean condition;
    public final Function0 onClick;
    public final int variant;

    public ConditionalClick(boolean condition, Function0 onClick, int i) {
        this.variant = i;
        this.condition = condition;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (!this.condition) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            // Any variant other than 0, not just 1, takes this branch.
            default:
                if (this.condition) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
