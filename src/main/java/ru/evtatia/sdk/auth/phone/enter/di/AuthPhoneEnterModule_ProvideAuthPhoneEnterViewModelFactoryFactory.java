/*
 * Dagger factory that builds a PhoneEnterViewModelFactory for the auth phone entry flow from a
 * module and two providers. Each get() call asks both providers for a value and hands them to the
 * static provide method, which delegates to the module and rejects a null result. Nothing is
 * cached in this class, so every get() runs the module method again.
 */
package ru.evtatia.sdk.auth.phone.enter.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.phone.enter.impl.AuthPhoneEnterInteractor;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory;

public final class AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory implements Factory<PhoneEnterViewModelFactory> {
    private final AuthPhoneEnterModule module;

    private final Provider<AuthPhoneEnterInteractor> interactorProvider;

    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory(AuthPhoneEnterModule module, Provider<AuthPhoneEnterInteractor> interactorProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    /**
     * Static creation point that only stores the arguments, so no provider is called until get().
     */
    public static AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory create(AuthPhoneEnterModule module, Provider<AuthPhoneEnterInteractor> interactorProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory(module, interactorProvider, analyticsLoggerProvider);
    }

    /**
     * Usable without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static PhoneEnterViewModelFactory provideAuthPhoneEnterViewModelFactory(AuthPhoneEnterModule module, AuthPhoneEnterInteractor interactor, AnalyticsLogger analyticsLogger) {
        PhoneEnterViewModelFactory factory = module.provideAuthPhoneEnterViewModelFactory(interactor, analyticsLogger);
        // Throws a NullPointerException if the module returned null, so callers never receive null
        // from this path.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public PhoneEnterViewModelFactory get() {
        // The interactor is fetched before the logger, matching the parameter order of the module
        // method.
        return provideAuthPhoneEnterViewModelFactory(module, interactorProvider.get(), analyticsLoggerProvider.get());
    }
}
