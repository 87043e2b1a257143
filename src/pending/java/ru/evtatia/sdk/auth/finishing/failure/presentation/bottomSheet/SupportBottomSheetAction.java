/*
 * Holds two callbacks and, when invoked, either hands both to a helper chosen by kind or runs them
 * one after the other.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Combines two callbacks; kind selects how they are run.
public final class SupportBottomSheetAction implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public SupportBottomSheetAction(int i, Function0 obj, Function0 obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return whatever their helper returns, while kind 2 and every other value
        // share the same sequential behaviour.
        switch (this.kind) {
            case 0:
                return SupportBottomSheetKt$Actions.runActions(this.first, this.second);
            case 1:
                return SupportBottomSheetKt$Actions.getProviderInfoKeyOrNull(this.first, this.second);
            case 2:
                // first runs before second; if first throws, second is not run.
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
