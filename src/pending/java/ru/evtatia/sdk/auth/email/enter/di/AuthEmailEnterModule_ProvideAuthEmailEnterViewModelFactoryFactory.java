/*
 * Dagger factory producing an EmailEnterViewModelFactory for the auth email enter flow: get()
 * resolves an interactor and an analytics logger from their providers and passes them to the
 * module method. The constructor and create() only keep references.
 */
package ru.evtatia.sdk.auth.email.enter.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.email.enter.impl.AuthEmailEnterInteractor;
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory;

public final class AuthEmailEnterModule_ProvideAuthEmailEnterViewModelFactoryFactory implements Factory {
    private final AuthEmailEnterModule module;
    private final Provider interactorProvider;
    private final Provider analyticsLoggerProvider;

    public AuthEmailEnterModule_ProvideAuthEmailEnterViewModelFactoryFactory(
            AuthEmailEnterModule module,
            Provider interactorProvider,
            Provider analyticsLoggerProvider
    ) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static AuthEmailEnterModule_ProvideAuthEmailEnterViewModelFactoryFactory create(
            AuthEmailEnterModule module,
            Provider interactorProvider,
            Provider analyticsLoggerProvider
    ) {
        return new AuthEmailEnterModule_ProvideAuthEmailEnterViewModelFactoryFactory(
                module,
                interactorProvider,
                analyticsLoggerProvider
        );
    }

    /**
     * Takes ready dependencies, so it can be called without providers; the module's result is
     * returned once the null check passes.
     */
    public static EmailEnterViewModelFactory provideAuthEmailEnterViewModelFactory(
            AuthEmailEnterModule instance,
            AuthEmailEnterInteractor interactor,
            AnalyticsLogger analytics
    ) {
        EmailEnterViewModelFactory factory = instance.provideAuthEmailEnterViewModelFactory(interactor, analytics);
        // rejects a null result from the module
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public EmailEnterViewModelFactory get() {
        return provideAuthEmailEnterViewModelFactory(
                module,
                (AuthEmailEnterInteractor) interactorProvider.get(),
                (AnalyticsLogger) analyticsLoggerProvider.get()
        );
    }
}
