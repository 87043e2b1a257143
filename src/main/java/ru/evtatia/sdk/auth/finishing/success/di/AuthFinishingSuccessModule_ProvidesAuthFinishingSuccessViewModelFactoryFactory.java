/*
 * Builds an AuthFinishingSuccessViewModelFactory for Dagger by taking an interactor and an
 * analytics logger from their providers and handing both to the module's provides method. create
 * only stores the module and the two providers. get() then calls the static helper, which makes
 * the module call and rejects a null result. Both providers are queried on every get(), so whether
 * the interactor and logger are shared between calls depends on the providers passed in, not on
 * this class.
 */
package ru.evtatia.sdk.auth.finishing.success.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractor;
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory;

public final class AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory implements Factory<AuthFinishingSuccessViewModelFactory> {
    /**
     * Module whose provides method actually builds the view-model factory; it is kept so get() can
     * pass it to the static helper.
     */
    private final AuthFinishingSuccessModule module;
    private final Provider<AuthFinishingSuccessInteractor> interactorProvider;
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory(
            AuthFinishingSuccessModule module,
            Provider<AuthFinishingSuccessInteractor> interactorProvider,
            Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    @Override
    public AuthFinishingSuccessViewModelFactory get() {
        // Nothing is cached in this class, so every call resolves both dependencies again and
        // reaches the module afresh.
        return  providesAuthFinishingSuccessViewModelFactory(
                module,
                interactorProvider.get(),
                analyticsLoggerProvider.get()
        );
    }

    /**
     * Static equivalent of the constructor; it only stores the arguments, so no provider is
     * touched until get() runs.
     */
    public static AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory create(
            AuthFinishingSuccessModule module,
            Provider<AuthFinishingSuccessInteractor> interactorProvider,
            Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory(module, interactorProvider, analyticsLoggerProvider);
    }

    /**
     * Can be called without a factory instance. The module's result is passed to Preconditions.checkNotNullFromProvides, and then
     * that same reference is returned.
     */
    public static AuthFinishingSuccessViewModelFactory providesAuthFinishingSuccessViewModelFactory(
            AuthFinishingSuccessModule instance,
            AuthFinishingSuccessInteractor interactor,
            AnalyticsLogger analyticsLogger) {
        AuthFinishingSuccessViewModelFactory factory = instance.providesAuthFinishingSuccessViewModelFactory(interactor, analyticsLogger);
        // A null from the module throws here, so a null factory never reaches code that injects
        // it.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
