/*
 * Single Function0 class that serves many zero-argument callbacks, chosen by the int given at
 * construction. invoke dispatches on that int to one static helper or route method from the phone
 * entry, QR authentication and auth routing code and returns its result unchanged as Object, so
 * the behaviour of one instance is fixed for its lifetime.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureScreenPreviewKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenPreviewKt;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessScreenPreviewKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.account.LoginEnterContent;

import kotlin.jvm.functions.Function0;

public final class PhoneEnterPreviewSupplier implements Function0 {
    /**
     * Selects the branch in invoke; set once in the constructor and never changed, since the field
     * is final.
     */
    public final int switching_field;

    public PhoneEnterPreviewSupplier(int i) {
        this.switching_field = i;
    }

    @Override // Function0
    public final Object invoke() {
        // Values 0 to 6 call the phone entry helpers, 7 to 24 the QR failure and info preview
        // helpers, and 25 to 28 QrAuthRoute.AuthSuccess, the QR success preview and two AuthRoute
        // types; renumbering a case changes what every instance created with that value returns.
        switch (this.switching_field) {
            case 0:
                return PhoneEnterControllerKt.l();
            case 1:
                return PhoneEnterScreenPreviewKt.l();
            case 2:
                return PhoneEnterScreenPreviewKt.c();
            case 3:
                return PhoneEnterScreenPreviewKt.j();
            case 4:
                return PhoneEnterScreenPreviewKt.h();
            case 5:
                return PhoneEnterScreenPreviewKt.d();
            case 6:
                return PhoneEnterScreenPreviewKt.e();
            case 7:
                return QrAuthFailureScreenPreviewKt.b();
            case 8:
                return QrAuthFailureScreenPreviewKt.c();
            case 9:
                return QrAuthInfoScreenPreviewKt.i();
            case 10:
                return QrAuthInfoScreenPreviewKt.f();
            case 11:
                return QrAuthInfoScreenPreviewKt.b();
            case 12:
                return QrAuthInfoScreenPreviewKt.n();
            case 13:
                return QrAuthInfoScreenPreviewKt.e();
            case 14:
                return QrAuthInfoScreenPreviewKt.d();
            case 15:
                return QrAuthInfoScreenPreviewKt.m();
            case 16:
                return QrAuthInfoScreenPreviewKt.l();
            case 17:
                return QrAuthInfoScreenPreviewKt.g();
            case 18:
                return QrAuthInfoScreenPreviewKt.t();
            case 19:
                return QrAuthInfoScreenPreviewKt.q();
            case 20:
                return QrAuthInfoScreenPreviewKt.c();
            case 21:
                return QrAuthInfoScreenPreviewKt.s();
            case 22:
                return QrAuthInfoScreenPreviewKt.o();
            case 23:
                return QrAuthInfoScreenPreviewKt.k();
            case 24:
                return QrAuthInfoScreenPreviewKt.j();
            case 25:
                return QrAuthRoute.AuthSuccess.a();
            case 26:
                return QrAuthSuccessScreenPreviewKt.a();
            case 27:
                return AuthRoute.IdentificationInfo.a();
            case 28:
                return AuthRoute.OauthFailure.a();
            // Any value outside 0 to 28, negatives included, falls through to
            // LoginEnterContent.unit(), so a mistyped selector does not fail but quietly returns
            // that value.
            default:
                return LoginEnterContent.unit();
        }
    }
}
