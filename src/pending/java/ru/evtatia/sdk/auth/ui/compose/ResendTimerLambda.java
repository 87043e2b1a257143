/*
 * Restart callback for two resend-timer buttons. Both variants pass the modifier, the two text
 * resource ints, the stored time, enabled, the resend callback, changed, the Composer and the
 * unboxed second argument, then return the renderer's result. Variant 0 uses the auth UI renderer
 * with an OffsetDateTime; any other variant uses the two-factor utils renderer with a
 * LocalDateTime.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;

import androidx.compose.ui.Modifier;

public final class ResendTimerLambda implements Function2 {
    // selects which resend timer button invoke() renders
    public final int variant;
    /**
     * Typed as the shared threeten base so one field serves both variants; the constructor doesn't
     * check the class, so a mismatched time fails with ClassCastException only when invoke runs.
     */
    public final DefaultInterfaceTemporal $content;
    public final int timerTextRes;
    public final int textRes;
    public final boolean enabled;
    public final Function0 onResend;
    public final Modifier $modifier;
    public final int changed;

    /**
     * Takes textRes before timerTextRes; swapping the two ints compiles but switches the texts.
     */
    public ResendTimerLambda(Modifier modifier, int textRes, int timerTextRes, DefaultInterfaceTemporal temporal, boolean enabled, Function0 onResend, int changed, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.textRes = textRes;
        this.timerTextRes = timerTextRes;
        this.$content = temporal;
        this.enabled = enabled;
        this.onResend = onResend;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                {
                    OffsetDateTime time = (OffsetDateTime) this.$content;
                    Composer composable = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ResendTimerButtonKt.renderResendTimerButton(this.$modifier, this.textRes, this.timerTextRes, time, this.enabled, this.onResend, this.changed, composable, intValue);
                }
            default:
                {
                    LocalDateTime time = (LocalDateTime) this.$content;
                    Composer composable = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ru.evtatia.sdk.two_fa.utils.ResendTimerButtonKt.renderResendTimer(this.$modifier, this.textRes, this.timerTextRes, time, this.enabled, this.onResend, this.changed, composable, intValue);
                }
        }
    }
}
