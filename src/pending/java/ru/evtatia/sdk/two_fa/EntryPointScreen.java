/*
 * Renders the entry point destination of the navigation graph. Each composition remembers an
 * ActionDispatcher built from the item list, the nav controller and the success action, plus a
 * DispatchingAction around the finish action. It then passes both to EntryPointController with the
 * config, interactor and resource mapper. Unlike the two confirm screens, it takes no analytics
 * logger.
 */
package ru.evtatia.sdk.two_fa;

import app.actions.ActionDispatcher;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

import app.ui.DispatchingAction;

public final class EntryPointScreen implements Function4 {

    public final NavController navController;
    public final Function0 onFinish;
    public final Function0 onSuccess;
    public final EntryPointInteractor entryPointInteractor;
    public final List items;
    public final ResourceMapper resourceMapper;
    public final Config config;

    /**
     * The sixth argument becomes onSuccess and the seventh onFinish; swapping them at a call site
     * would send the success path to the finish action.
     */
    public EntryPointScreen(Config config, EntryPointInteractor entryPointInteractor, ResourceMapper resourceMapper, List items, NavController navController, Function0 function0, Function0 function02) {
        this.config = config;
        this.entryPointInteractor = entryPointInteractor;
        this.resourceMapper = resourceMapper;
        this.items = items;
        this.navController = navController;
        this.onSuccess = function0;
        this.onFinish = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        ((Number) obj4).intValue();
        animatedContentScope.getClass();
        // Scope and back stack entry are only null-checked through getClass(); neither reaches the
        // controller.
        backStackEntry.getClass();
        ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj3);
        composerImpl.startReplaceableGroup(1312589251);
        // The non-short-circuit | runs all three comparisons, so each records its current key even
        // when an earlier one already reports a change; items and navController are compared by
        // identity, onSuccess by equality.
        boolean changed = composerImpl.changedInstance(this.items) | composerImpl.changedInstance(this.navController) | composerImpl.changed(this.onSuccess);
        Object nextSlot = composerImpl.nextSlot();
        if (changed || nextSlot == Composer.Companion.getEmpty()) {
            // The dispatcher is rebuilt when any of the three keys differs, or on first
            // composition, and is reused otherwise.
            nextSlot = new ActionDispatcher(this.items, this.navController, this.onSuccess, 24);
            composerImpl.updateValue(nextSlot);
        }
        Function1 function1 = (Function1) nextSlot;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1312586790);
        boolean changedInstance = composerImpl.changed(this.onFinish);
        Object nextSlot2 = composerImpl.nextSlot();
        // An empty slot means first composition; after that the finish wrapper is kept until
        // onFinish changes by equality.
        if (changedInstance || nextSlot2 == Composer.Companion.getEmpty()) {
            nextSlot2 = new DispatchingAction(11, this.onFinish);
            composerImpl.updateValue(nextSlot2);
        }
        Function0 function0 = (Function0) nextSlot2;
        composerImpl.endReplaceableGroup();
        // 8 is the change mask passed to the controller; the dispatcher fills its Function1
        // parameter and the finish wrapper its Function0.
        EntryPointControllerKt.EntryPointController(this.config, this.entryPointInteractor, this.resourceMapper, function1, function0, composerImpl, 8);
        return Unit.INSTANCE;
    }
}
