/*
 * ViewModelProvider factory whose behavior is fixed by the constructor used. One constructor
 * stores a SberPayProcessor with SberPayArgs, the other an SbpConfirmDependency with a String.
 * create passes a name and two function objects built around this factory to mm.d_2.a.
 * SberPayStateMapper later reads dependency and argument back and casts them.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpDetailsFunction;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpConfirmDependency;

/**
 * Creates the SberPay confirmation view model (kind 0) or the SBP payment details view model (kind 1).
 */
public final class SberPayViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Set to 0 or 1 only by the constructors.
     */
    public final int kind;

    public final Object dependency;

    public final Object argument;

    @Override
    public final ViewModel create(Class cls) {
        switch (this.kind) {
            case 0:
                // SberPayStateMapper kind 0 supplies the initial transition, and kind 1 supplies
                // the reducer.
                return mm.d_2.a("SberPayConfirmationViewModel", new SberPayStateMapper(this, 0), new SberPayStateMapper(this, 1));
            default:
                return mm.d_2.a("PaymentDetails", new SbpDetailsFunction(this, 0), new SbpDetailsFunction(this, 1));
        }
    }

    public SberPayViewModelFactory(SberPayProcessor sberPayProcessor, SberPayArgs sberPayArgs) {
        this.kind = 0;
        this.dependency = sberPayProcessor;
        this.argument = sberPayArgs;
    }

    public SberPayViewModelFactory(SbpConfirmDependency sbpConfirmDependency, String argument) {
        this.kind = 1;
        this.dependency = sbpConfirmDependency;
        this.argument = argument;
    }
}
