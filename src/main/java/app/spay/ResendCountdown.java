/*
 * Maps a remaining-seconds count to the settings for the OTP resend button. A count of 0 or more
 * gives the countdown string with a plurals resource and the seconds; -1 gives the plain resend
 * label in the primary button color; anything below -1 gives the empty string. create and invoke
 * both build a new instance that holds the seconds, and invoke runs the body at once.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.obtavia.R;

public final class ResendCountdown extends SuspendLambda implements Function2<Object, Object, Object> {
    public long countdownSeconds;

    public ResendCountdown(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResendCountdown countdown = new ResendCountdown(2, completion);
        countdown.countdownSeconds = ((Number) value).longValue();
        return countdown;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        long seconds = ((Number) value).longValue();
        Continuation continuation = (Continuation) completion;
        ResendCountdown countdown = new ResendCountdown(2, continuation);
        countdown.countdownSeconds = seconds;
        return countdown.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long seconds = this.countdownSeconds;
        // Example: 5 gives the countdown string with 5 attached; 0 also takes this branch because
        // 0 > -1.
        if (seconds > -1) {
            return new SettingsHolder(R.string.spay_otp_code_resend_btn_countdown, new Integer(R.plurals.spay_otp_secs_f), R.color.spay_otp_code_info_text_color, new Long(seconds), 16);
        }
        if (seconds == -1) {
            return new SettingsHolder(R.string.spay_otp_code_resend_btn, null, R.color.spay_otp_primary_button_color, null, 10);
        }
        // Reached only for counts below -1, such as -2.
        return new SettingsHolder(R.string.spay_empty_string, null, 0, null, 30);
    }
}
