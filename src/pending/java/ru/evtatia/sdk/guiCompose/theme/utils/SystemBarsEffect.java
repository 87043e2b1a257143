/*
 * A composable lambda that looks up the current activity's window and the theme's background
 * color, then remembers a SystemBarsColorAction built from that window, that color and darkTheme.
 * It schedules the action as a SideEffect and then composes content. The action is rebuilt only
 * when one of those three inputs changes.
 */
package ru.evtatia.sdk.guiCompose.theme.utils;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.activity.compose.LocalActivityKt;

import kotlin.jvm.functions.Function2;

import app.ui5.c_2;

import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.YooColors;

import kotlin.Unit;

import w1.h0_2;

public final class SystemBarsEffect implements Function2 {
    public final boolean darkTheme;
    public final c_2 content;

    public SystemBarsEffect(boolean darkTheme, c_2 content) {
        this.darkTheme = darkTheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        Number number = (Number) obj2;
        int changed = number.intValue();
        ComposerImpl composer = (ComposerImpl) composable;
        // A skipped pass only calls composer.skipToGroupEnd(), so the bars are not recolored and content is not
        // composed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            ProvidableCompositionLocal activityKey = LocalActivityKt.getLocalActivity();
            Activity activity = (Activity) composer.consume(activityKey);
            Window window = activity != null ? activity.getWindow() : null;
            // Without an activity or a window, the message goes to ae.c_2.u and the method returns
            // null without composing content.
            if (window == null) {
                ae.c_2.u("Required value was null.");
                return null;
            }
            // The group keys are fixed integers that identify these groups across recompositions;
            // changing them changes the slot layout.
            composer.startReplaceGroup(688974506);
            YooColors colors = (YooColors) composer.consume(ThemeLocals.localColors);
            composer.endReplaceGroup();
            int color = h0_2.u(colors.theme.background);
            composer.startReplaceGroup(1610370159);
            // The non-short-circuit | makes every changed call run, because each one records its
            // argument in the composer's slots; with || the later comparisons would be skipped.
            boolean changedInputs = composer.changed(window) | composer.changed(color);
            boolean darkTheme = this.darkTheme;
            changedInputs = changedInputs | composer.changed(darkTheme);
            Object action = composer.rememberedValue();
            // Reuse the remembered action unless one of its inputs changed
            if (changedInputs || action == Composer.Companion.getEmpty()) {
                action = new SystemBarsColorAction(window, color, darkTheme);
                composer.updateRememberedValue(action);
            }
            kotlin.jvm.functions.Function0 effect = (kotlin.jvm.functions.Function0) action;
            composer.endReplaceGroup();
            // SideEffect runs the action after the composition is applied, so the bars change only
            // once this pass succeeds.
            androidx.compose.runtime.EffectsKt.SideEffect(effect, composer, 0);
            // content is composed with 0 as its changed bits.
            this.content.invoke(composer, Integer.valueOf(0));
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
