/*
 * Holds a listener and the email confirm route. On invoke() it passes both to one of three email
 * confirm controller functions, chosen by the stored selector, and returns that function's result.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.march.ServiceStateListener;

public final class RouteControllerCallable implements Function0 {

    // Selects which controller call invoke() makes.
    public final int index;

    public final ServiceStateListener store;

    public final AuthRoute.EmailConfirm route;

    public RouteControllerCallable(ServiceStateListener serviceStateListener, AuthRoute.EmailConfirm emailConfirm, int index) {
        this.index = index;
        this.store = serviceStateListener;
        this.route = emailConfirm;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EmailConfirmControllerKt.forgotPassword(this.store, this.route);
            case 1:
                return EmailConfirmControllerKt.sendRetry(this.store, this.route);
            // Any selector other than 0 or 1, including negative values, runs the expiration
            // check.
            default:
                return EmailConfirmControllerKt.checkExpiration(this.store, this.route);
        }
    }
}
