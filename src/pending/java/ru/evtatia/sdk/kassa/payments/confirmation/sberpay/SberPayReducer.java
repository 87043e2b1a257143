/*
 * Handles two states, idle and error. From idle, a start or check request keeps the state and
 * queues the effects data command plus an effect command. A failure input moves to an error state
 * that holds the failure's throwable. From error, only a ready request returns to idle. Unhandled
 * inputs keep the current state, with commands from AccountModelFormatter.format over effects.
 * SberPayStateMapper fixes all fields at construction from the march scope and the factory's
 * processor and arguments.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import app.actions.v0_2;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import ru.fp.sdk.corext.db_2;

import ru.evtatia.sdk.auth.api.account.model.AccountModelFormatter;
import ru.evtatia.sdk.march.DataCommand;
import ru.evtatia.sdk.march.EffectCommand;
import ru.evtatia.sdk.march.ResultHolder;
import ru.evtatia.sdk.march.Transition;

/**
 * SberPay reducer: maps the current state and an input to the next state and its commands.
 */
public final class SberPayReducer implements Function2 {
    public final v0_2 scope;
    public final db_2 database;
    public final g5.f_2 effects;
    /**
     * Order id taken from SberPayArgs. The constructor stores it but invokeSuspend-style calls
     * here do not read it.
     */
    public final String orderId;
    public final SberPayProcessor payment;
    public final String token;

    public SberPayReducer(db_2 database, v0_2 scope, g5.f_2 effects, SberPayProcessor payment, String orderId, String token) {
        this.database = database;
        this.scope = scope;
        this.effects = effects;
        this.payment = payment;
        this.orderId = orderId;
        this.token = token;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transition transition;
        SberPayState sberPayState = (SberPayState) obj;
        SberPayInput sberPayInput = (SberPayInput) obj2;
        if (sberPayState instanceof SberPayIdleState) {
            SberPayIdleState sberPayIdleState = (SberPayIdleState) sberPayState;
            if (sberPayInput instanceof SberPayStartRequest) {
                ArrayList arrayList = new ArrayList();
                // Each handled request adds the DataCommand over effects before its effect
                // command.
                arrayList.add(new DataCommand(this.effects));
                // The start path uses SberPayStartLambda kind 1, while the error-to-idle path uses
                // kind 0.
                arrayList.add(new EffectCommand(new SberPayStartLambda(this, null, 1)));
                transition = new Transition(arrayList, sberPayIdleState);
            } else if (sberPayInput instanceof SberPayCheckRequest) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(new DataCommand(this.effects));
                // The check input itself is handed on to a1.k_2 together with this reducer.
                arrayList2.add(new EffectCommand(new a1.k_2(this, sberPayInput, null, 6)));
                transition = new Transition(arrayList2, sberPayIdleState);
            } else if (sberPayInput instanceof SberPayFailure) {
                // The failure's throwable goes into the new error state, which becomes the
                // transition value after og.b0_2.j0 runs on the same holder.
                ResultHolder resultHolder = new ResultHolder(new SberPayErrorState(((SberPayFailure) sberPayInput).throwable));
                og.b0_2.j0(resultHolder, new SberPayErrorLambda(this, resultHolder, null, 1));
                transition = new Transition(resultHolder.effects, resultHolder.value);
            } else {
                // Any other input leaves the idle state unchanged.
                transition = new Transition(AccountModelFormatter.format(this.effects), sberPayIdleState);
            }
        } else if (sberPayState instanceof SberPayErrorState) {
            SberPayErrorState sberPayErrorState = (SberPayErrorState) sberPayState;
            if (sberPayInput instanceof SberPayReadyRequest) {
                // The error lambda kind 0 is passed to og.b0_2.j0 before the start lambda kind 0,
                // and both receive resultHolder2.
                ResultHolder resultHolder2 = new ResultHolder(SberPayIdleState.INSTANCE);
                og.b0_2.j0(resultHolder2, new SberPayErrorLambda(this, resultHolder2, null, 0));
                og.b0_2.j0(resultHolder2, new SberPayStartLambda(this, null, 0));
                transition = new Transition(resultHolder2.effects, resultHolder2.value);
            } else {
                // Inputs other than a ready request keep the error state.
                transition = new Transition(AccountModelFormatter.format(this.effects), sberPayErrorState);
            }
        } else {
            // Any state other than idle or error yields a null transition after the call to
            // n4.g_2.d().
            n4.g_2.d();
            transition = null;
        }
        return transition;
    }
}
