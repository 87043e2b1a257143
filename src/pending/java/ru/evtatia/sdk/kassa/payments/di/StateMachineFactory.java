/*
 * Serves as the two callbacks of the payment option list store, chosen by kind. Kind 0 builds the
 * initial state: a LogoState from the configured light logo URL, with two tasks launched on it,
 * returned as a StateResult of state and effects. Any other kind builds an SbpConfirmationImpl
 * wired to the scope and to the dependencies held by the factory.
 */
package ru.evtatia.sdk.kassa.payments.di;

import app.datastore.ActionSuspendLambda;

import kotlin.jvm.functions.Function1;

import java.util.List;

import util.ColorResolver;

import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayLoader;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpConfirmationImpl;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.LogoState;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListDependencies;
import ru.evtatia.sdk.march.ActionScope;
import ru.evtatia.sdk.march.StateBuilder;
import ru.evtatia.sdk.march.StateResult;

public final class StateMachineFactory implements Function1 {
    /**
     * 0 selects the initial-state callback; every other value falls to the default branch.
     */
    public final int kind;
    public final PaymentOptionListViewModelFactory component;

    public StateMachineFactory(PaymentOptionListViewModelFactory paymentOptionListViewModelFactory, int i) {
        this.kind = i;
        this.component = paymentOptionListViewModelFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        StateResult stateResult;
        int i = this.kind;
        PaymentOptionListViewModelFactory paymentOptionListViewModelFactory = this.component;
        switch (i) {
            case 0:
                ActionScope scope = (ActionScope) obj;
                // Both branches null-check the scope and throw NullPointerException before using
                // it.
                scope.getClass();
                String evtaTiaLogoUrlLight = paymentOptionListViewModelFactory.configProvider.getConfig().getEvtaTiaLogoUrlLight();
                LogoState s = new LogoState(evtaTiaLogoUrlLight);
                StateBuilder stateBuilder = new StateBuilder(s);
                ColorResolver.launch(stateBuilder, new SberPayLoader(scope, stateBuilder, null, 3));
                ColorResolver.launch(stateBuilder, new ActionSuspendLambda(paymentOptionListViewModelFactory, null, 6));
                // State and effects are read only after both launch calls, so the result reflects
                // whatever the builder holds at that point.
                Object obj2 = stateBuilder.state;
                List list = stateBuilder.effects;
                stateResult = new StateResult(list, obj2);
                return stateResult;
            default:
                ActionScope scope2 = (ActionScope) obj;
                scope2.getClass();
                // The state machine's value is read on each invocation, not when the factory was
                // built.
                return new SbpConfirmationImpl(paymentOptionListViewModelFactory.metricsFactory, new PaymentOptionListDependencies(scope2.runner, scope2.continuation, scope2.suspendLambda, paymentOptionListViewModelFactory.store, paymentOptionListViewModelFactory.paymentParameters, paymentOptionListViewModelFactory.stateMachine.value, paymentOptionListViewModelFactory.logoutStore, paymentOptionListViewModelFactory.resourceProvider, paymentOptionListViewModelFactory.moduleComponent, paymentOptionListViewModelFactory.optionListRepository, paymentOptionListViewModelFactory.configProvider, new ru.evtatia.sdk.auth.passport.presentation.ServiceFactory(2), paymentOptionListViewModelFactory.metricsReporter), paymentOptionListViewModelFactory.analyticsSender, paymentOptionListViewModelFactory.metricsReporter);
        }
    }
}
