/*
 * Two functions handed to the view model builder by SberPayViewModelFactory, both reading that
 * same factory. Given a MarchScope, kind 0 returns the starting Transition in the idle state.
 * Before that it passes an init lambda and a g5.f_2 built from the factory to og.b0_2.j0. Any
 * other kind returns a SberPayReducer wired from the scope and the factory.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.MarchScope;
import ru.evtatia.sdk.march.ResultHolder;
import ru.evtatia.sdk.march.Transition;

/**
 * Builds the initial transition (kind 0) or the reducer (other kinds) of the SberPay confirmation view model.
 */
public final class SberPayStateMapper implements Function1 {

    public final int kind;
    public final SberPayViewModelFactory factory;

    public SberPayStateMapper(SberPayViewModelFactory sberPayViewModelFactory, int kind) {
        this.kind = kind;
        this.factory = sberPayViewModelFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        MarchScope scope = (MarchScope) obj;
        switch (this.kind) {
            case 0: {
                SberPayIdleState sberPayIdleState = SberPayIdleState.INSTANCE;
                ResultHolder resultHolder = new ResultHolder(sberPayIdleState);
                // The init lambda is passed before the g5.f_2 built from the factory.
                og.b0_2.j0(resultHolder, new SberPayInitLambda(scope, resultHolder, null, 0));
                og.b0_2.j0(resultHolder, new g5.f_2(this.factory, null, 2));
                return new Transition(resultHolder.effects, resultHolder.value);
            }
            default: {
                // Requires a factory made by the SberPayProcessor constructor. The other
                // constructor stores an SbpConfirmDependency and a String, so these casts would
                // throw ClassCastException.
                SberPayArgs args = (SberPayArgs) this.factory.argument;
                // The arguments follow the reducer's constructor order: scope.runner becomes
                // database, scope.async becomes scope and scope.action becomes effects.
                return new SberPayReducer(scope.runner, scope.async, scope.action, (SberPayProcessor) this.factory.dependency, args.orderId, args.token);
            }
        }
    }
}
