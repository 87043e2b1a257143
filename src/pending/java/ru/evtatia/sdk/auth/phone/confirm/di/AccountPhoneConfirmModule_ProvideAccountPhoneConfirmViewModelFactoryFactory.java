/*
 * Supplies a PhoneConfirmViewModelFactory to a Dagger graph: each get() call pulls an
 * AccountPhoneConfirmInteractor and an AnalyticsLogger from the two providers and passes them to
 * the module's provider method. It differs from the auth phone-confirm factory only in its module
 * and interactor types, while producing the same factory type. The static provide method is the
 * single path get() uses, so both share one null check.
 */
package ru.evtatia.sdk.auth.phone.confirm.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.phone.confirm.impl.AccountPhoneConfirmInteractor;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory;

public final class AccountPhoneConfirmModule_ProvideAccountPhoneConfirmViewModelFactoryFactory implements Factory {
    private final Provider analyticsLoggerProvider;
    private final Provider interactorProvider;
    private final AccountPhoneConfirmModule module;

    /**
     * The first Provider is read as the interactor source and the second as the analytics logger
     * source, and a mismatch surfaces as a ClassCastException in get().
     */
    public AccountPhoneConfirmModule_ProvideAccountPhoneConfirmViewModelFactoryFactory(AccountPhoneConfirmModule accountPhoneConfirmModule, Provider provider, Provider provider2) {
        this.module = accountPhoneConfirmModule;
        this.interactorProvider = provider;
        this.analyticsLoggerProvider = provider2;
    }

    public static AccountPhoneConfirmModule_ProvideAccountPhoneConfirmViewModelFactoryFactory create(AccountPhoneConfirmModule accountPhoneConfirmModule, Provider provider, Provider provider2) {
        return new AccountPhoneConfirmModule_ProvideAccountPhoneConfirmViewModelFactoryFactory(accountPhoneConfirmModule, provider, provider2);
    }

    public static PhoneConfirmViewModelFactory provideAccountPhoneConfirmViewModelFactory(AccountPhoneConfirmModule accountPhoneConfirmModule, AccountPhoneConfirmInteractor accountPhoneConfirmInteractor, AnalyticsLogger analyticsLogger) {
        PhoneConfirmViewModelFactory factory = accountPhoneConfirmModule.provideAccountPhoneConfirmViewModelFactory(accountPhoneConfirmInteractor, analyticsLogger);
        // Throws if the module method returns null, so a null factory is never handed on.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public PhoneConfirmViewModelFactory get() {
        // Each call fetches fresh values from both providers and calls the module again, with no
        // result kept between calls.
        return provideAccountPhoneConfirmViewModelFactory(this.module, (AccountPhoneConfirmInteractor) this.interactorProvider.get(), (AnalyticsLogger) this.analyticsLoggerProvider.get());
    }
}
