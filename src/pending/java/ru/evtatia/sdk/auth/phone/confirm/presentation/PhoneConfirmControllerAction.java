/*
 * Zero-argument callback that sends either the retry action or the forgot action for the given
 * phone confirm route through the controller, and returns whatever the helper returns.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.march.ServiceStateListener;

public final class PhoneConfirmControllerAction implements Function0<Unit> {

    // 0 sends the retry action, any other value the forgot action
    public final int selector;
    public final ServiceStateListener controller;
    public final AuthRoute.PhoneConfirm route;

    public PhoneConfirmControllerAction(
            ServiceStateListener controller,
            AuthRoute.PhoneConfirm route,
            int selector
    ) {
        this.selector = selector;
        this.controller = controller;
        this.route = route;
    }

    @Override
    public Unit invoke() {
        // The selector is fixed at construction, so one instance always sends the same action; for
        // example, 1 and -1 both take the forgot branch.
        switch (selector) {
            case 0:
                return PhoneConfirmControllerKt.sendRetryAction(controller, route);
            default:
                return PhoneConfirmControllerKt.sendForgotAction(controller, route);
        }
    }
}
