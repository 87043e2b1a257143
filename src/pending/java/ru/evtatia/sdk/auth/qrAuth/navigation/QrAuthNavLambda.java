/*
 * Wraps a NavController in a single-argument callback whose behaviour is chosen by a case index
 * fixed at construction. Index 0 treats the argument as a Failure and hands it to the failure
 * navigation helper, returning whatever that helper returns. Indexes 2 and 3 both navigate to the
 * confirmation-help route for the given SessionType. Index 1 and every other index do identical
 * work on an n0_2 argument and return Unit.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.navigation.NavController;
import c6.n0_2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.two_fa.Route;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import kotlin.Unit;

public final class QrAuthNavLambda implements Function1 {
    /**
     * The value is never checked against a range; any index not matched falls through to the
     * default branch.
     */
    public final int caseIndex;
    public final NavController navigator;

    public QrAuthNavLambda(NavController navController, int i) {
        this.caseIndex = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the case: passing the wrong object makes the cast throw
        // ClassCastException before any navigation happens.
        switch (this.caseIndex) {
            case 0:
                Failure it = (Failure) obj;
                return QrAuthNavHostKt$AuthInfoRoute.navigateToFailure(this.navigator, it);
            case 1:
                n0_2 CompositeRoute = (n0_2) obj;
                CompositeRoute.a(this.navigator.b.i().b.c);
                CompositeRoute.e = true;
                CompositeRoute.f = false;
                return Unit.INSTANCE;
            case 2:
                SessionType sessionType = (SessionType) obj;
                // A new ConfirmationHelp route is created per call, carrying the session type
                // given to the callback.
                this.navigator.navigate(new Route.ConfirmationHelp(sessionType));
                return Unit.INSTANCE;
            case 3:
                SessionType sessionType2 = (SessionType) obj;
                this.navigator.navigate(new Route.ConfirmationHelp(sessionType2));
                return Unit.INSTANCE;
            default:
                n0_2 CompositeRoute2 = (n0_2) obj;
                CompositeRoute2.a(this.navigator.b.i().b.c);
                CompositeRoute2.e = true;
                CompositeRoute2.f = false;
                return Unit.INSTANCE;
        }
    }
}
