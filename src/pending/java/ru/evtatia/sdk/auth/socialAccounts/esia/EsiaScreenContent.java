package ru.evtatia.sdk.auth.socialAccounts.esia;

import app.ui2.b1_2;
import app.ui2.n_2;
import app.ui2.o_2;
import app.ui2.u_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import og.g_2;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.ServiceStateListener;

import kotlin.Unit;

/**
 * Composable body for EsiaActivity. It builds the close and back handlers once per activity and
 * passes them, with the view model, to EsiaController.
 */
public final class EsiaScreenContent implements Function2 {
    public final EsiaActivity this$0;

    public EsiaScreenContent(EsiaActivity esiaActivity) {
        this.this$0 = esiaActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composable = (o_2) p1;
        u_2 composer;
        // If bits 0–1 of the flags equal 2 and z() returns true, Q() is called and nothing below
        // runs.
        if ((((Number) p2).intValue() & 3) == 2 && (composer = (u_2) composable).z()) {
            composer.Q();
        } else {
            ServiceStateListener viewModel = this.this$0.getViewModel();
            EsiaActivity activity = this.this$0;
            u_2 currentComposer = (u_2) composable;
            // remembered handlers are recreated only when the activity changes
            currentComposer.W(-1280058757);
            boolean activityChanged = currentComposer.h(activity);
            Object closeHandler = currentComposer.K();
            b1_2 emptySlot = n_2.a;
            // The handler is rebuilt when h(activity) reports a change or the slot still holds
            // n_2.a. Otherwise the stored instance is reused.
            if (activityChanged || closeHandler == emptySlot) {
                closeHandler = new EsiaCloseHandler(activity);
                currentComposer.h0(closeHandler);
            }
            g_2 closeFunction = (g_2) closeHandler;
            // Each W(...) group must be closed with p(false) before the next group opens, so keep
            // them paired.
            currentComposer.p(false);
            Function1 onClose = (Function1) closeFunction;
            EsiaActivity backActivity = this.this$0;
            currentComposer.W(-1280057385);
            boolean backActivityChanged = currentComposer.h(backActivity);
            Object backHandler = currentComposer.K();
            if (backActivityChanged || backHandler == emptySlot) {
                backHandler = new EsiaBackHandler(backActivity);
                currentComposer.h0(backHandler);
            }
            g_2 backFunction = (g_2) backHandler;
            currentComposer.p(false);
            EsiaControllerKt.EsiaController(viewModel, onClose, (kotlin.jvm.functions.Function0) backFunction, currentComposer, 0);
        }
        return Unit.INSTANCE;
    }
}
