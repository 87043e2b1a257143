/*
 * Dagger factory that builds a PhoneEnterViewModelFactory for the account phone entry flow from an
 * AccountPhoneEnterModule, an account interactor provider and an analytics logger provider. Each
 * get() call resolves both providers and passes the values through the static provide method,
 * which calls the module and refuses a null result.
 */
package ru.evtatia.sdk.auth.phone.enter.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.phone.enter.impl.AccountPhoneEnterInteractor;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory;

public final class AccountPhoneEnterModule_ProvideAccountPhoneEnterViewModelFactoryFactory implements Factory<PhoneEnterViewModelFactory> {
    private final AccountPhoneEnterModule module;

    private final Provider<AccountPhoneEnterInteractor> interactorProvider;

    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    /**
     * Only stores the module and the providers; no provider is resolved until get() runs.
     */
    public AccountPhoneEnterModule_ProvideAccountPhoneEnterViewModelFactoryFactory(AccountPhoneEnterModule module,
                                                                                   Provider<AccountPhoneEnterInteractor> interactorProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    /**
     * Each call returns a new factory object that holds the same three arguments.
     */
    public static AccountPhoneEnterModule_ProvideAccountPhoneEnterViewModelFactoryFactory create(AccountPhoneEnterModule module,
                                                                                                 Provider<AccountPhoneEnterInteractor> interactorProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new AccountPhoneEnterModule_ProvideAccountPhoneEnterViewModelFactoryFactory(module, interactorProvider, analyticsLoggerProvider);
    }

    /**
     * Static entry point, so the same build path can be used without a factory instance. The
     * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PhoneEnterViewModelFactory provideAccountPhoneEnterViewModelFactory(AccountPhoneEnterModule module, AccountPhoneEnterInteractor interactor, AnalyticsLogger analyticsLogger) {
        PhoneEnterViewModelFactory factory = module.provideAccountPhoneEnterViewModelFactory(interactor, analyticsLogger);
        // A null from the module raises a NullPointerException here instead of being handed on to
        // the caller.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public PhoneEnterViewModelFactory get() {
        // Each get() fetches values from both providers again, so whether the interactor or the
        // logger is shared depends on those providers.
        return provideAccountPhoneEnterViewModelFactory(module, interactorProvider.get(), analyticsLoggerProvider.get());
    }
}
