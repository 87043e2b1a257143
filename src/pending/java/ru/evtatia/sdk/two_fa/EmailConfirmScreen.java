/*
 * Renders the email confirmation destination of the navigation graph. It is called with an
 * animation scope, the back stack entry, a Composer and a change mask. It wraps the optional
 * analytics logger, remembers three callbacks keyed on the nav controller and the two supplied
 * actions, and passes them with the config, interactor and resource mapper to
 * EmailConfirmController. Its only state is seven final fields set in the constructor. Each
 * composition builds a new logger wrapper but reuses a remembered callback until that callback's
 * key changes.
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
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

import app.ui.DispatchingAction;

public final class EmailConfirmScreen implements Function4 {

    public final EmailConfirmInteractor emailConfirmInteractor;
    public final NavController navController;
    public final Function0 onBack;
    public final Function0 onClose;
    public final AnalyticsLogger analyticsLogger;
    public final Config config;
    public final ResourceMapper resourceMapper;

    public EmailConfirmScreen(AnalyticsLogger analyticsLogger, Config config, EmailConfirmInteractor emailConfirmInteractor, ResourceMapper resourceMapper, NavController navController, Function0 onBack, Function0 onClose) {
        this.analyticsLogger = analyticsLogger;
        this.config = config;
        this.emailConfirmInteractor = emailConfirmInteractor;
        this.resourceMapper = resourceMapper;
        this.navController = navController;
        this.onBack = onBack;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        ((Number) obj4).intValue();
        animatedContentScope.getClass();
        // getClass() throws NullPointerException if the scope or entry is null, before any
        // composer group is opened.
        backStackEntry.getClass();
        // A null analytics logger gives a null wrapper, which goes straight to the controller; a
        // non-null one gets a new wrapper each composition.
        EmailConfirmAnalyticsLogger emailConfirmAnalyticsLogger = this.analyticsLogger != null ? new EmailConfirmAnalyticsLogger(this.analyticsLogger) : null;
        ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj3);
        // Each group stores a new value on first composition (empty slot) or when its key changed,
        // and otherwise reuses the slot; this key is the nav controller, compared by identity.
        composerImpl.startReplaceableGroup(1312641379);
        boolean changedInstance = composerImpl.changedInstance(this.navController);
        Object nextSlot = composerImpl.nextSlot();
        Object empty = Composer.Companion.getEmpty();
        if (changedInstance || nextSlot == empty) {
            nextSlot = new QrAuthNavLambda(this.navController, 3);
            composerImpl.updateValue(nextSlot);
        }
        Function1 function1 = (Function1) nextSlot;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1312636582);
        // onBack is compared with changed, which uses equality rather than identity, so an equal
        // but distinct action keeps the cached DispatchingAction.
        boolean changedInstance2 = composerImpl.changed(this.onBack);
        Object nextSlot2 = composerImpl.nextSlot();
        if (changedInstance2 || nextSlot2 == empty) {
            nextSlot2 = new DispatchingAction(14, this.onBack);
            composerImpl.updateValue(nextSlot2);
        }
        Function0 function0 = (Function0) nextSlot2;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1312638475);
        // Third group, keyed the same way on onClose; the three groups must keep this order so
        // their slots line up between compositions.
        boolean changedInstance3 = composerImpl.changed(this.onClose);
        Object nextSlot3 = composerImpl.nextSlot();
        if (changedInstance3 || nextSlot3 == empty) {
            nextSlot3 = new DispatchingAction(15, this.onClose);
            composerImpl.updateValue(nextSlot3);
        }
        Function0 function02 = (Function0) nextSlot3;
        composerImpl.endReplaceableGroup();
        // Position matters: the nav callback fills the Function1 parameter, then back, then close;
        // 8 is the change mask passed down.
        EmailConfirmControllerKt.EmailConfirmController(this.config, this.emailConfirmInteractor, this.resourceMapper, emailConfirmAnalyticsLogger, function1, function0, function02, composerImpl, 8);
        return Unit.INSTANCE;
    }
}
