package ru.evtatia.sdk.auth.socialAccounts.esia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KFunction;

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
        Composer composable = (Composer) p1;
        ComposerImpl composer;
        // If bits 0–1 of the flags equal 2 and getSkipping() returns true, skipToGroupEnd() is called and nothing below
        // runs.
        if ((((Number) p2).intValue() & 3) == 2 && (composer = (ComposerImpl) composable).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ServiceStateListener viewModel = this.this$0.getViewModel();
            EsiaActivity activity = this.this$0;
            ComposerImpl currentComposer = (ComposerImpl) composable;
            // remembered handlers are recreated only when the activity changes
            currentComposer.startReplaceGroup(-1280058757);
            boolean activityChanged = currentComposer.changedInstance(activity);
            Object closeHandler = currentComposer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            // The handler is rebuilt when changedInstance(activity) reports a change or the slot still holds
            // Composer.Empty. Otherwise the stored instance is reused.
            if (activityChanged || closeHandler == emptySlot) {
                closeHandler = new EsiaCloseHandler(activity);
                currentComposer.updateRememberedValue(closeHandler);
            }
            KFunction closeFunction = (KFunction) closeHandler;
            // Each startReplaceGroup(...) group must be closed with endReplaceGroup() before the next group opens, so keep
            // them paired.
            currentComposer.endReplaceGroup();
            Function1 onClose = (Function1) closeFunction;
            EsiaActivity backActivity = this.this$0;
            currentComposer.startReplaceGroup(-1280057385);
            boolean backActivityChanged = currentComposer.changedInstance(backActivity);
            Object backHandler = currentComposer.rememberedValue();
            if (backActivityChanged || backHandler == emptySlot) {
                backHandler = new EsiaBackHandler(backActivity);
                currentComposer.updateRememberedValue(backHandler);
            }
            KFunction backFunction = (KFunction) backHandler;
            currentComposer.endReplaceGroup();
            EsiaControllerKt.EsiaController(viewModel, onClose, (kotlin.jvm.functions.Function0) backFunction, currentComposer, 0);
        }
        return Unit.INSTANCE;
    }
}
