/*
 * A suspend lambda of two arguments that sends the phone call view model the action to report
 * screen analytics for the registration process. Its invoke builds a copy bound to the given
 * continuation and runs the body straight away.
 */
package ru.evtatia.sdk.two_fa.phoneCall.presentation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;

import kotlin.ResultKt;
import kotlin.Unit;

public final class PhoneCallSendAnalyticsAction extends SuspendLambda implements Function2 {
    public final RuntimeViewModel store;

    public PhoneCallSendAnalyticsAction(RuntimeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.store = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance holding the same view model; the first argument is dropped.
        return new PhoneCallSendAnalyticsAction(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy; the result is always Unit
        ((PhoneCallSendAnalyticsAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown before the action is sent.
        ResultKt.throwOnFailure(obj);
        this.store.actions.send(new PhoneCall.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION));
        return Unit.INSTANCE;
    }
}
