/*
 * Builds the select-account view-model factory for Dagger from a SelectAccountModule, an
 * interactor and an analytics logger. The module and both providers are stored when the factory is
 * constructed. Each get() resolves the two providers and passes them to the static provide method,
 * which delegates to the module and rejects a null result. Callers that already hold the
 * dependencies can call the static method directly.
 */
package ru.evtatia.sdk.auth.select.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractor;
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory;

public final class SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory implements Factory {
    /**
     * Both providers are untyped, so their values are cast in get(); a provider that yields
     * another type throws ClassCastException there.
     */
    private final Provider analyticsLoggerProvider;
    private final Provider interactorProvider;
    private final SelectAccountModule module;

    /**
     * The argument order matters: the first provider is kept as the interactor source and the
     * second as the analytics logger source, so swapping them at a call site fails only when get()
     * casts.
     */
    public SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory(SelectAccountModule selectAccountModule, Provider provider, Provider provider2) {
        this.module = selectAccountModule;
        this.interactorProvider = provider;
        this.analyticsLoggerProvider = provider2;
    }

    public static SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory create(SelectAccountModule selectAccountModule, Provider provider, Provider provider2) {
        return new SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory(selectAccountModule, provider, provider2);
    }

    public static SelectAccountViewModelFactory provideSelectAccountViewModelFactory(SelectAccountModule selectAccountModule, SelectAccountInteractor selectAccountInteractor, AnalyticsLogger analyticsLogger) {
        SelectAccountViewModelFactory factory = selectAccountModule.provideSelectAccountViewModelFactory(selectAccountInteractor, analyticsLogger);
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public SelectAccountViewModelFactory get() {
        // The providers are queried on every call, so whether the interactor and logger are shared
        // or fresh depends on how those providers are scoped.
        return provideSelectAccountViewModelFactory(this.module, (SelectAccountInteractor) this.interactorProvider.get(), (AnalyticsLogger) this.analyticsLoggerProvider.get());
    }
}
