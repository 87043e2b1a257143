/*
 * Pairs a MutableState with a one-argument callback, so a screen can hand out a no-argument
 * function that forwards both to one of three screen functions chosen by the selector.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt$PasswordEnterScreenContent;

public final class ScreenCallable implements Function0 {

    // Selects which screen call invoke() makes.
    public final int index;

    public final MutableState resourceHolder;

    public final Function1 callback;

    /**
     * The selector is fixed at 1, so instances built here always call the password create offers
     * toggle; the other cases need the three-argument constructor.
     */
    public ScreenCallable(MutableState resourceHolder, Function1 function1) {
        this.index = 1;
        this.resourceHolder = resourceHolder;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Function1 emitOffersChecked = this.callback;
                return EmailConfirmScreenKt.invokeOffersToggle(this.resourceHolder, emitOffersChecked);
            case 1:
                return PasswordCreateScreenKt.toggleOffersChecked(this.resourceHolder, this.callback);
            default:
                // Unlike the other two cases, this call takes the callback first and the state
                // second.
                return PasswordEnterScreenKt$PasswordEnterScreenContent.emitPassword(this.callback, this.resourceHolder);
        }
    }

    public ScreenCallable(Function1 function1, MutableState resourceHolder, int index) {
        this.index = index;
        this.callback = function1;
        this.resourceHolder = resourceHolder;
    }
}
