/*
 * A two-argument composable lambda that draws a top bar with a captured click callback, used by
 * more than one screen. Kind 0 draws the shared TopBar with its defaults and the callback in the
 * third position; any other kind draws the phone call screen's TopBar. Both branches read the
 * second argument as the Compose change mask and skip when allowed.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import topbar.TopBarKt;

// Shared composable lambda; kind selects which top bar is drawn
public final class EntryPointScreenComposable implements Function2 {
    public final int kind;
    public final Function0 onClick;

    public EntryPointScreenComposable(int i, Function0 function0) {
        this.kind = i;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composable = (Composer) obj;
                Composer composer;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (Composer) composable).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the click callback is set explicitly; the other arguments are left
                    // null, zero or false.
                    TopBarKt.TopBar(null, null, this.onClick, null, null, 0L, 0L, false, composable, 0, 503);
                }
                return Unit.INSTANCE;
            default:
                Composer composable2 = (Composer) obj;
                Composer composer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer) composable2).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    PhoneCallScreenKt.TopBar(this.onClick, composable2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
