/*
 * Turns a listener and a selector into a one-argument function for value-change and result events.
 * invoke() casts its argument to the type the selected handler needs and calls that handler with
 * the stored listener. Cases 0 to 12, case 17 and the default case return the controller
 * function's result, while cases 13 to 16 return Unit. Any value not listed, including a negative
 * one, reaches the SMS confirm handler.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListQueryAction;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListTextAction;
import ru.evtatia.sdk.kassa.payments.paymentAuth.ExecutorSource;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindAction;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

import kotlin.Unit;

public final class StoreFunction implements Function1 {

    // Selects which call invoke() makes with its argument.
    public final int index;

    /**
     * Every case uses this listener, either as the first handler argument or, in cases 13 to 16,
     * as the owner of the actions member those cases post to.
     */
    public final ServiceStateListener store;

    /**
     * The listener comes first and the selector second, the same order as in ControllerCallable's
     * constructor.
     */
    public StoreFunction(ServiceStateListener serviceStateListener, int index) {
        this.index = index;
        this.store = serviceStateListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return EmailConfirmControllerKt.offersChecked(this.store, ((Boolean) obj).booleanValue());
            case 1:
                return EmailEnterControllerKt.changeEmail(this.store, (String) obj);
            case 2:
                return LoginEnterControllerKt.onLoginChanged(this.store, (String) obj);
            case 3:
                return NicknameControllerKt.onNicknameChanged(this.store, (String) obj);
            case 4:
                return PassportProfileControllerKt.onEsiaResult(this.store, (ActivityResult) obj);
            case 5:
                return PasswordCreateControllerKt.onFirstPasswordChanged(this.store, (String) obj);
            case 6:
                return PasswordCreateControllerKt.onSecondPasswordChanged(this.store, (String) obj);
            case 7:
                return PasswordCreateControllerKt.onGeneratedPasswordSet(this.store, (String) obj);
            case 8:
                return PasswordCreateControllerKt.onOffersChecked(this.store, ((Boolean) obj).booleanValue());
            case 9:
                return PasswordEnterControllerKt.passwordChanged(this.store, (String) obj);
            case 10:
                return PasswordFinishControllerKt.handleActivityResult(this.store, (ActivityResult) obj);
            case 11:
                return PhoneCountriesBottomSheetKt.selectCountry(this.store, (CountryCallingCode) obj);
            case 12:
                return PhoneEnterControllerKt.openIdentificationInfo(this.store, (String) obj);
            case 13:
                String query = (String) obj;
                // Cases 13 to 16 build the action here and send it straight to the listener's
                // actions. They return Unit.INSTANCE instead of a controller call's result.
                this.store.actions.r(new BankListQueryAction(query));
                return Unit.INSTANCE;
            case 14:
                String text = (String) obj;
                this.store.actions.r(new BankListTextAction(text));
                return Unit.INSTANCE;
            case 15:
                String value = (String) obj;
                this.store.actions.r(new ExecutorSource(value));
                return Unit.INSTANCE;
            case 16:
                String input = (String) obj;
                ServiceStateListener serviceStateListener = this.store;
                serviceStateListener.actions.r(new UnbindAction(input));
                return Unit.INSTANCE;
            case 17:
                // Case 17 and the default case both call a function named onCodeChanged, but in
                // different two-factor screens: the phone call screen here and the SMS confirm
                // screen below.
                return PhoneCallControllerKt.onCodeChanged(this.store, (String) obj);
            default:
                return SmsConfirmControllerKt.onCodeChanged(this.store, (String) obj);
        }
    }
}
