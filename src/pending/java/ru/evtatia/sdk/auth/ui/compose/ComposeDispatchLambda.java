/*
 * Captured-state callback for three progress composables. invoke passes the enabled flag, the
 * stored changed flags, the Composer and the unboxed second argument to the indicator for variant
 * 0, to the phone-call progress view for 1, and to the SMS-confirm progress view for any other
 * value.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmScreenKt;

public final class ComposeDispatchLambda implements Function2 {
    // selects the composable that invoke() renders
    public final int variant;
    public final int changed;
    public final boolean enabled;

    /**
     * Takes changed before variant, unlike the field order; swapping the two ints still compiles
     * but picks the wrong composable.
     */
    public ComposeDispatchLambda(int changed, int variant, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composable = (Composer) p1;
        int intValue = (Integer) p2;
        switch (variant) {
            case 0:
                return ProgressIndicatorKt.invokeProgressIndicator(this.enabled, this.changed, composable, intValue);
            case 1:
                return PhoneCallScreenKt.renderPhoneCallProgress(this.enabled, this.changed, composable, intValue);
            default:
                return SmsConfirmScreenKt.renderSmsConfirmProgress(this.enabled, this.changed, composable, intValue);
        }
    }
}
