/*
 * Supplies a PhoneConfirmViewModelFactory to a Dagger graph: each get() call pulls an
 * AuthPhoneConfirmInteractor and an AnalyticsLogger from the two providers and passes them to the
 * module's provider method. The static create and provide methods let callers build this factory,
 * or run the provision without an instance. get() goes through the static provide method, so both
 * paths share the same null check.
 */
package ru.evtatia.sdk.auth.phone.confirm.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.phone.confirm.impl.AuthPhoneConfirmInteractor;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory;

public final class AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory implements Factory {
    private final Provider analyticsLoggerProvider;
    private final Provider interactorProvider;
    private final AuthPhoneConfirmModule module;

    /**
     * Argument order matters: the first Provider is read as the interactor source and the second
     * as the analytics logger source, and swapping them makes get() throw ClassCastException.
     */
    public AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory(AuthPhoneConfirmModule authPhoneConfirmModule, Provider provider, Provider provider2) {
        this.module = authPhoneConfirmModule;
        this.interactorProvider = provider;
        this.analyticsLoggerProvider = provider2;
    }

    public static AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory create(AuthPhoneConfirmModule authPhoneConfirmModule, Provider provider, Provider provider2) {
        return new AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory(authPhoneConfirmModule, provider, provider2);
    }

    public static PhoneConfirmViewModelFactory provideAuthPhoneConfirmViewModelFactory(AuthPhoneConfirmModule authPhoneConfirmModule, AuthPhoneConfirmInteractor authPhoneConfirmInteractor, AnalyticsLogger analyticsLogger) {
        PhoneConfirmViewModelFactory factory = authPhoneConfirmModule.provideAuthPhoneConfirmViewModelFactory(authPhoneConfirmInteractor, analyticsLogger);
        // Throws if the module method returns null, so a null factory never enters the graph.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public PhoneConfirmViewModelFactory get() {
        // Nothing is cached: each call fetches values from both providers again and calls the
        // module again.
        return provideAuthPhoneConfirmViewModelFactory(this.module, (AuthPhoneConfirmInteractor) this.interactorProvider.get(), (AnalyticsLogger) this.analyticsLoggerProvider.get());
    }
}
