/*
 * Function0 that serves many no-argument callbacks bound to one ServiceStateListener store, with
 * the branch picked by the int passed at construction. Most branches hand the store to a static
 * helper in an auth or two-factor controller and return that helper's result; three branches
 * instead post a fixed bank list action on the store themselves. Each instance always runs the
 * same branch, so the selector acts as its identity.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessControllerKt;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListBackAction;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListCloseAction;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListRetryAction;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QrAuthInfoEffectSupplier implements Function0 {
    /**
     * Shared by every branch; cases 11 to 13 read its actions field directly, so a null store
     * fails there with NullPointerException when invoked.
     */
    public final ServiceStateListener store;
    public final int switching_field;

    public QrAuthInfoEffectSupplier(ServiceStateListener serviceStateListener, int i) {
        this.switching_field = i;
        this.store = serviceStateListener;
    }

    @Override // Function0
    public final Object invoke() {
        // Cases 0 to 10 cover QR info, QR success, account selection and social account helpers;
        // 14 onward go to email, entry point, phone call and SMS confirmation helpers.
        switch (this.switching_field) {
            case 0:
                return QrAuthInfoControllerKt.e(this.store);
            case 1:
                return QrAuthInfoControllerKt.f(this.store);
            case 2:
                return QrAuthInfoControllerKt.d(this.store);
            case 3:
                return QrAuthSuccessControllerKt.c(this.store);
            case 4:
                return QrAuthSuccessControllerKt.b(this.store);
            case 5:
                return SelectAccountControllerKt.c(this.store);
            case 6:
                return EsiaControllerKt.c(this.store);
            case 7:
                return SberIdControllerKt.d(this.store);
            case 8:
                return SberIdControllerKt.e(this.store);
            case 9:
                return SberIdControllerKt.g(this.store);
            case 10:
                return SberIdControllerKt.c(this.store);
            case 11:
                // Cases 11 to 13 post a bank list action straight to store.actions and return
                // Unit.INSTANCE instead of a helper's result.
                final ServiceStateListener serviceStateListener = this.store;
                // Each of these branches uses a Kotlin object singleton, so repeated invocations
                // post the same action instance.
                BankListBackAction backAction = BankListBackAction.INSTANCE;
                serviceStateListener.actions.r(backAction);
                return Unit.INSTANCE;
            case 12:
                final ServiceStateListener serviceStateListener2 = this.store;
                BankListCloseAction closeAction = BankListCloseAction.INSTANCE;
                serviceStateListener2.actions.r(closeAction);
                return Unit.INSTANCE;
            case 13:
                final ServiceStateListener serviceStateListener3 = this.store;
                BankListRetryAction retryAction = BankListRetryAction.INSTANCE;
                serviceStateListener3.actions.r(retryAction);
                return Unit.INSTANCE;
            case 14:
                return EmailConfirmControllerKt.e(this.store);
            case 15:
                return EntryPointControllerKt.b(this.store);
            case 16:
                return PhoneCallControllerKt.e(this.store);
            case 17:
                return PhoneCallControllerKt.c(this.store);
            case 18:
                return SmsConfirmControllerKt.f(this.store);
            case 19:
                return SmsConfirmControllerKt.d(this.store);
            // Any selector above 19 or below 0 lands here and calls SmsConfirmControllerKt.a
            // instead of failing.
            default:
                return SmsConfirmControllerKt.a(this.store);
        }
    }
}
