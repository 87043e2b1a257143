/*
 * A suspend lambda of two arguments that, when run, asks the email confirm view model to send
 * screen analytics for the registration process. Calling it through invoke creates a copy bound to
 * the given continuation and runs its body at once.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;

import kotlin.ResultKt;
import kotlin.Unit;

public final class EmailConfirmSendAnalyticsAction extends SuspendLambda implements Function2 {
    public final RuntimeViewModel store;

    public EmailConfirmSendAnalyticsAction(RuntimeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.store = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create drops its first argument, so only the captured view model reaches the body.
        return new EmailConfirmSendAnalyticsAction(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy; the result is always Unit
        ((EmailConfirmSendAnalyticsAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was started with a failed Result, before any action is sent.
        ResultKt.throwOnFailure(obj);
        this.store.actions.send(new EmailConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION));
        return Unit.INSTANCE;
    }
}
