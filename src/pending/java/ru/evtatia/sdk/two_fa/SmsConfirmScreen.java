/*
 * Renders the SMS confirmation destination of the navigation graph. It wraps the optional
 * analytics logger in an SmsConfirmAnalyticsLogger and remembers the back and cancel actions, each
 * wrapped in a DispatchingAction. It also remembers a QrAuthNavLambda over the nav controller,
 * then calls SmsConfirmController with the config, interactor and resource mapper. The flow
 * matches the email screen, except that the nav callback is remembered and passed last, after back
 * and cancel.
 */
package ru.evtatia.sdk.two_fa;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavLambda;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

import app.ui.DispatchingAction;

public final class SmsConfirmScreen implements Function4 {
    public final SmsConfirmInteractor smsConfirmInteractor;
    public final Function0 onBack;
    public final Function0 onCancel;
    public final NavController navController;
    public final AnalyticsLogger analyticsLogger;
    public final Config config;
    public final ResourceMapper resourceMapper;
    /**
     * The seven fields are set once here; this parameter order differs from the email screen's
     * constructor, so callers must match each class by position.
     */
    public SmsConfirmScreen(Config config, SmsConfirmInteractor smsConfirmInteractor, ResourceMapper resourceMapper, AnalyticsLogger analyticsLogger, Function0 onBack, Function0 onCancel, NavController navController) {
        this.config = config;
        this.smsConfirmInteractor = smsConfirmInteractor;
        this.resourceMapper = resourceMapper;
        this.analyticsLogger = analyticsLogger;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        ((Number) obj4).intValue();
        animatedContentScope.getClass();
        // getClass() throws NullPointerException for a null scope or entry before any group opens;
        // the change mask is not used for skipping.
        backStackEntry.getClass();
        // A null logger passes null to the controller; otherwise a new wrapper is built on every
        // composition.
        SmsConfirmAnalyticsLogger smsConfirmAnalyticsLogger = this.analyticsLogger != null ? new SmsConfirmAnalyticsLogger(this.analyticsLogger) : null;
        ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj3);
        composerImpl.startReplaceableGroup(1312616358);
        // onBack is keyed by equality: the DispatchingAction is rebuilt on first composition or
        // when an unequal action arrives.
        boolean changedInstance = composerImpl.changed(this.onBack);
        Object nextSlot = composerImpl.nextSlot();
        Object empty = Composer.Companion.getEmpty();
        if (changedInstance || nextSlot == empty) {
            nextSlot = new DispatchingAction(12, this.onBack);
            composerImpl.updateValue(nextSlot);
        }
        Function0 function0 = (Function0) nextSlot;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1312618251);
        // Same rule for onCancel in its own group; the groups must keep this order so their slots
        // line up between compositions.
        boolean changedInstance2 = composerImpl.changed(this.onCancel);
        Object nextSlot2 = composerImpl.nextSlot();
        if (changedInstance2 || nextSlot2 == empty) {
            nextSlot2 = new DispatchingAction(13, this.onCancel);
            composerImpl.updateValue(nextSlot2);
        }
        Function0 function02 = (Function0) nextSlot2;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1312621185);
        // The nav controller is keyed by identity, so only a different instance rebuilds the
        // QrAuthNavLambda.
        boolean changedInstance3 = composerImpl.changedInstance(this.navController);
        Object nextSlot3 = composerImpl.nextSlot();
        if (changedInstance3 || nextSlot3 == empty) {
            nextSlot3 = new QrAuthNavLambda(this.navController, 2);
            composerImpl.updateValue(nextSlot3);
        }
        Function1 function1 = (Function1) nextSlot3;
        composerImpl.endReplaceableGroup();
        // Position matters: back and cancel fill the two Function0 parameters, the nav callback
        // the Function1; 8 is the change mask passed down.
        SmsConfirmControllerKt.SmsConfirmController(this.config, this.smsConfirmInteractor, this.resourceMapper, smsConfirmAnalyticsLogger, function0, function02, function1, composerImpl, 8);
        return Unit.INSTANCE;
    }
}
