/*
 * Applies one color to the window's system bars, then sets two flags on a controller chosen by API
 * level, and returns Unit so that it fits Function0.
 */
package ru.evtatia.sdk.guiCompose.theme.utils;

import android.os.Build;
import android.view.Window;

import gb.b_2;

import kotlin.jvm.functions.Function0;

import app.common.n_2;

import n4.h2_2;
import n4.i2_2;
import n4.j2_2;
import n4.l2_2;

import kotlin.Unit;

public final class SystemBarsColorAction implements Function0 {
    public final Window window;
    public final int color;
    public final boolean darkTheme;

    public SystemBarsColorAction(Window window, int color, boolean darkTheme) {
        this.window = window;
        this.color = color;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke() {
        Window window = this.window;
        int color = this.color;
        // From API 35 the color goes to the decor view background; older versions set the status
        // bar color directly.
        if (Build.VERSION.SDK_INT >= 35) {
            window.getDecorView().setBackgroundColor(color);
        } else {
            window.setStatusBarColor(color);
        }
        // The navigation bar color is set on every API level.
        window.setNavigationBarColor(color);
        n_2 decorViewHolder = new n_2(window.getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        b_2 controller = sdkInt >= 35 ? new l2_2(window, decorViewHolder) : sdkInt >= 30 ? new j2_2(window, decorViewHolder) : sdkInt >= 26 ? new i2_2(window, decorViewHolder) : new h2_2(window, decorViewHolder);
        boolean darkTheme = this.darkTheme;
        // Both calls receive the negated darkTheme, so each gets true for a light theme.
        controller.P(!darkTheme);
        controller.O(!darkTheme);
        return Unit.INSTANCE;
    }
}
