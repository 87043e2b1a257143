/*
 * Lets a no-argument callback finish an activity, choosing by kind between the controller's
 * finishActivity and FinishingSuccessRoute.finish, and returning that call's result.
 */
package ru.evtatia.sdk.auth.password.finish.presentation;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.auth.AuthNavHostKt.FinishingSuccessRoute;

public final class PasswordFinishLambda implements Function0 {
    public final Activity activity;
    public final int kind;

    /**
     * The activity is kept as given and passed unchanged to whichever finish call invoke picks.
     */
    public PasswordFinishLambda(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 finishes through the controller. Every other value goes to
        // FinishingSuccessRoute.finish.
        switch (this.kind) {
            case 0:
                return PasswordFinishControllerKt.finishActivity(this.activity);
            default:
                return FinishingSuccessRoute.finish(this.activity);
        }
    }
}
