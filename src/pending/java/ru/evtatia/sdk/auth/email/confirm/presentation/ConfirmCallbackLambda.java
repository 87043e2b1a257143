/*
 * Forwards a changed field value to one of several screen helpers, picked by the variant fixed at
 * construction. Most cases cast the value to String and hand it, with the stored state and
 * callback, to a static helper whose result is returned as is. Cases 7 and 8 do the work inline:
 * they write the value into the shared MutableState first and only then call onChange, returning
 * Unit. Any variant outside 0 to 8 reaches the default branch.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterScreenKt$Content;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreenKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt$ContentLambda;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt$Content;

import androidx.compose.ui.focus.FocusState;

public final class ConfirmCallbackLambda implements Function1 {
    // Selects which screen's value callback this lambda forwards to
    public final int variant;
    /**
     * Holds the screen's MutableState; the inline cases write to it, and the other cases pass it
     * to their helper.
     */
    public final MutableState state;
    public final Function1 onChange;

    /**
     * This form always sets variant 1, so the resulting lambda only reaches the email enter
     * helper.
     */
    public ConfirmCallbackLambda(MutableState state, Function1 onChange) {
        variant = 1;
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object value) {
        // There is no range check: a variant of 9, or a negative one, lands in default and calls
        // the helper from the two_fa email confirm package.
        switch (variant) {
            case 0:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return EmailConfirmScreenKt.onTextChanged(this.onChange, currentState, text);
                }
            case 1:
                {
                    Function1 callback = this.onChange;
                    String text = (String) value;
                    // Only this case passes the state before the callback, because this helper's
                    // parameter order differs from the others.
                    return EmailEnterScreenKt$Content.onTextChanged(this.state, callback, text);
                }
            case 2:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return LoginEnterScreenKt.onTextChanged(this.onChange, currentState, text);
                }
            case 3:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return NicknameScreenKt.onTextChanged(this.onChange, currentState, text);
                }
            case 4:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return PasswordCreateScreenKt$ContentLambda.onTextChanged(this.onChange, currentState, text);
                }
            case 5:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    // Uses the same helper class as case 4 but calls its second-text method.
                    return PasswordCreateScreenKt$ContentLambda.onSecondTextChanged(this.onChange, currentState, text);
                }
            case 6:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return PasswordEnterScreenKt$Content.onTextChanged(this.onChange, currentState, text);
                }
            case 7:
                {
                    // Only this case expects a FocusState rather than a String, so passing a String here
                    // throws ClassCastException.
                    FocusState focusState = (FocusState) value;
                    Boolean current = focusState.isFocused();
                    // The state is written before the callback runs, so the callback sees the
                    // updated state. isFocused() is read a second time for the callback instead of reusing
                    // current.
                    this.state.setValue(current);
                    Boolean reported = focusState.isFocused();
                    this.onChange.invoke(reported);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    String text = (String) value;
                    // Follows the same order as case 7: the state is set first, then the callback
                    // gets the identical string. The callback's return value is dropped and Unit
                    // is returned.
                    this.state.setValue(text);
                    this.onChange.invoke(text);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState currentState = this.state;
                    String text = (String) value;
                    return ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt.onTextChanged(
                            this.onChange, currentState, text);
                }
        }
    }

    /**
     * General form for any variant; its argument order (callback, state) is the reverse of the
     * two-argument constructor.
     */
    public ConfirmCallbackLambda(Function1 onChange, MutableState state, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.state = state;
    }
}
