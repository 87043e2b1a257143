/*
 * Binds a ServiceStateListener to an integer selector, so one no-argument function object can
 * stand for any of the auth flow's parameterless controller actions. The constructor stores both
 * values. Each invoke() reads the selector, passes the stored listener to the matching top-level
 * controller function and returns that function's result. The selector is never range-checked, so
 * any value outside 0 to 28 goes to the QR failure dialog close call.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureControllerKt;
import ru.evtatia.sdk.march.ServiceStateListener;

/**
 * Both fields are final, so repeated invoke() calls on one instance make the same call with the
 * same listener.
 */
public final class ControllerCallable implements Function0 {

    // Selects which controller call invoke() makes.
    public final int index;

    /**
     * Every call in invoke() takes this as its only argument, and nothing here checks it for null,
     * so a null goes to the controller function unchanged.
     */
    public final ServiceStateListener store;

    /**
     * The listener comes first and the index second, the reverse of the field order; the two types
     * differ, so swapped arguments do not compile.
     */
    public ControllerCallable(ServiceStateListener serviceStateListener, int index) {
        this.index = index;
        this.store = serviceStateListener;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by screen: 0 to 2 email confirm, 3 email enter, 4 to 7 finishing
        // failure, 8 loading, 9 and 10 login, 11 OAuth failure, 12 to 18 passport profile, 19
        // password create, 20 and 21 password enter, 22 password finish, 23 and 24 phone confirm,
        // 25 and 26 phone enter, 27 onward QR failure. Renumbering a case changes which action
        // every existing caller triggers.
        switch (this.index) {
            case 0:
                return EmailConfirmControllerKt.showHelp(this.store);
            case 1:
                return EmailConfirmControllerKt.restartProcess(this.store);
            case 2:
                return EmailConfirmControllerKt.toEmailEntered(this.store);
            case 3:
                return EmailEnterControllerKt.restartProcess(this.store);
            case 4:
                return AuthFinishingFailureControllerKt.onOpenContactsClick(this.store);
            case 5:
                return AuthFinishingFailureControllerKt.onConfirmClick(this.store);
            case 6:
                return AuthFinishingFailureControllerKt.onOpenEmailClick(this.store);
            case 7:
                return AuthFinishingFailureControllerKt.onOpenPhoneClick(this.store);
            case 8:
                return AuthLoadingControllerKt.dispatchFinish(this.store);
            case 9:
                return LoginEnterControllerKt.onRestartProcess(this.store);
            case 10:
                return LoginEnterControllerKt.restartProcess(this.store);
            case 11:
                return OauthFailureControllerKt.dispatchExit(this.store);
            case 12:
                return PassportProfileControllerKt.onConfirmChangePassword(this.store);
            case 13:
                return PassportProfileControllerKt.onConfirmChangePhone(this.store);
            case 14:
                return PassportProfileControllerKt.onChangeEmailClick(this.store);
            case 15:
                return PassportProfileControllerKt.onChangePhoneClick(this.store);
            case 16:
                return PassportProfileControllerKt.onChangeNameClick(this.store);
            case 17:
                return PassportProfileControllerKt.onChangePasswordClick(this.store);
            case 18:
                return PassportProfileControllerKt.onConfirmChangeEmail(this.store);
            case 19:
                return PasswordCreateControllerKt.restartProcess(this.store);
            case 20:
                return PasswordEnterControllerKt.sendPasswordRecovery(this.store);
            case 21:
                return PasswordEnterControllerKt.restartProcess(this.store);
            case 22:
                return PasswordFinishControllerKt.onLoginClicked(this.store);
            case 23:
                return PhoneConfirmControllerKt.sendShowHelpAction(this.store);
            case 24:
                return PhoneConfirmControllerKt.sendRestartProcessAction(this.store);
            case 25:
                return PhoneEnterControllerKt.showCountries(this.store);
            case 26:
                return PhoneEnterControllerKt.restartProcess(this.store);
            case 27:
                return QrAuthFailureControllerKt.dispatchClose(this.store);
            case 28:
                return QrAuthFailureControllerKt.dispatchRetryScan(this.store);
            // This branch handles index 29 and also any negative or larger value; for example,
            // both 40 and -1 run the dialog close.
            default:
                return QrAuthFailureControllerKt.dispatchCloseFromDialog(this.store);
        }
    }
}
