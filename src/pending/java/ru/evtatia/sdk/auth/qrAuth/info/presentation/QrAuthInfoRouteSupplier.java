/*
 * Function0 that binds a store and a QrAuthRoute.AuthInfo and, on invoke, passes both to one of
 * two QrAuthInfoControllerKt helpers picked by the constructor's int.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.march.ServiceStateListener;

import kotlin.jvm.functions.Function0;

public final class QrAuthInfoRouteSupplier implements Function0 {
    public final ServiceStateListener store;
    public final QrAuthRoute.AuthInfo info;
    public final int switching_field;

    public QrAuthInfoRouteSupplier(ServiceStateListener serviceStateListener, QrAuthRoute.AuthInfo authInfo, int i) {
        this.switching_field = i;
        this.store = serviceStateListener;
        this.info = authInfo;
    }

    @Override // Function0
    public final Object invoke() {
        // Only 0 selects c; every other value, negatives included, selects a.
        switch (this.switching_field) {
            case 0:
                return QrAuthInfoControllerKt.c(this.store, this.info);
            default:
                return QrAuthInfoControllerKt.a(this.store, this.info);
        }
    }
}
