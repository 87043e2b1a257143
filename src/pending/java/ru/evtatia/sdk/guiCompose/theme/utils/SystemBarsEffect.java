package ru.evtatia.sdk.guiCompose.theme.utils;

import android.app.Activity;
import android.view.Window;

import app.ui2.f0_2;
import app.ui2.n_2;
import app.ui2.o_2;
import app.ui2.u_2;

import app.ui4.i_2;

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
        o_2 composable = (o_2) obj;
        Number number = (Number) obj2;
        int changed = number.intValue();
        u_2 composer = (u_2) composable;
        // A skipped pass only calls composer.Q(), so the bars are not recolored and content is not
        // composed.
        if ((changed & 3) != 2 || !composer.z()) {
            f0_2 activityKey = i_2.a;
            Activity activity = (Activity) composer.j(activityKey);
            Window window = activity != null ? activity.getWindow() : null;
            // Without an activity window this returns before content is composed.
            if (window == null) {
                ae.c_2.u("Required value was null.");
                return null;
            }
            composer.W(688974506);
            YooColors colors = (YooColors) composer.j(ThemeLocals.localColors);
            composer.p(false);
            // The bars take the color of the current theme background.
            int color = h0_2.u(colors.theme.background);
            composer.W(1610370159);
            // The non-short-circuit | makes every input check run on each pass, not just until the
            // first change.
            boolean changedInputs = composer.h(window) | composer.d(color);
            boolean darkTheme = this.darkTheme;
            changedInputs = changedInputs | composer.g(darkTheme);
            Object action = composer.K();
            // Reuse the remembered action unless one of its inputs changed
            if (changedInputs || action == n_2.a) {
                action = new SystemBarsColorAction(window, color, darkTheme);
                composer.h0(action);
            }
            kotlin.jvm.functions.Function0 effect = (kotlin.jvm.functions.Function0) action;
            composer.p(false);
            c1.b_2.h(effect, composer);
            this.content.invoke(composer, Integer.valueOf(0));
            return Unit.INSTANCE;
        }
        composer.Q();
        return Unit.INSTANCE;
    }
}
