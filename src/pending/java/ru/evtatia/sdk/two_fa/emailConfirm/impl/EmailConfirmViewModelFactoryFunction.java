/*
 * Turns a feature state object into a view model for the ViewModelStoreOwner it captured, with one
 * class serving four two-factor screens. The kind fixed at construction picks the factory that
 * each invoke call goes to, and the argument is cast to that feature's State type.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

// Shared function object; kind selects the feature whose factory handles the state
public final class EmailConfirmViewModelFactoryFunction implements Function1 {
    /**
     * 0 selects email confirm, 1 entry point and 2 phone call; any other value, such as 3 or -1,
     * falls through to SMS confirm.
     */
    public final int kind;
    public final ViewModelStoreOwner owner;

    public EmailConfirmViewModelFactoryFunction(ViewModelStoreOwner viewModelStoreOwner, int i) {
        this.kind = i;
        this.owner = viewModelStoreOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A state of another feature's type throws ClassCastException at this cast.
                return EmailConfirmViewModelFactory.createViewModel(this.owner, (EmailConfirm.State) obj);
            case 1:
                return EntryPointViewModelFactory.createViewModel(this.owner, (EntryPoint.State) obj);
            case 2:
                return PhoneCallViewModelFactory.createViewModel(this.owner, (PhoneCall.State) obj);
            default:
                return SmsConfirmViewModelFactory.createViewModel(this.owner, (SmsConfirm.State) obj);
        }
    }
}
