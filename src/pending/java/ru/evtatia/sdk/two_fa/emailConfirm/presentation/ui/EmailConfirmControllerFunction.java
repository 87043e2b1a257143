/*
 * Maps a feature's State into its UI state through that feature's controller, sharing one set of
 * captured dependencies: resource mapper, context, view model and action callback. The
 * four-argument constructor always builds the email confirm variant, and the five-argument one
 * takes an explicit kind. Each invoke casts its argument to the State type that kind expects.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

// Shared function object; kind selects the feature controller that maps the state
public final class EmailConfirmControllerFunction implements Function1 {
    public final Context context;
    public final int kind;
    public final RuntimeViewModel store;
    public final ResourceMapper resourceMapper;
    public final Function0 actionHandler;

    /**
     * Fixes kind at 0, so invoke always goes to the email confirm controller.
     */
    public EmailConfirmControllerFunction(ResourceMapper resourceMapper, Context context, RuntimeViewModel viewModel, Function0 function0) {
        this.kind = 0;
        this.resourceMapper = resourceMapper;
        this.context = context;
        this.store = viewModel;
        this.actionHandler = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The email controller takes the view model before the callback, while the phone
                // call and SMS controllers take the callback first; keep each argument order
                // matched to its target.
                return EmailConfirmControllerKt.toUiState(this.resourceMapper, this.context, this.store, this.actionHandler, (EmailConfirm.State) obj);
            case 1:
                return PhoneCallControllerKt.toUiState(this.resourceMapper, this.context, this.actionHandler, this.store, (PhoneCall.State) obj);
            default:
                return SmsConfirmControllerKt.toUiState(this.resourceMapper, this.context, this.actionHandler, this.store, (SmsConfirm.State) obj);
        }
    }

    /**
     * Kind 1 maps phone call state; any value other than 0 or 1 maps SMS state.
     */
    public EmailConfirmControllerFunction(ResourceMapper resourceMapper, Context context, Function0 function0, RuntimeViewModel viewModel, int i) {
        this.kind = i;
        this.resourceMapper = resourceMapper;
        this.context = context;
        this.actionHandler = function0;
        this.store = viewModel;
    }
}
