/*
 * Supplies a PasswordFinishViewModelFactory to a Dagger graph: each get() call pulls a
 * BusinessLogicEventSubscriber and an AnalyticsLogger from the two providers and passes them to
 * the module's provider method. The static create and provide methods let callers build this
 * factory, or run the provision without an instance, and get() goes through the same null-checked
 * path.
 */
package ru.evtatia.sdk.auth.password.finish.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber;
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory;

public final class PasswordFinishModule_ProvidePasswordFinishViewModelFactoryFactory implements Factory {
    private final Provider analyticsLoggerProvider;
    private final Provider businessLogicEventsSubscriberProvider;
    private final PasswordFinishModule module;

    /**
     * The first Provider is read as the event subscriber source and the second as the analytics
     * logger source; swapping them makes get() throw ClassCastException.
     */
    public PasswordFinishModule_ProvidePasswordFinishViewModelFactoryFactory(PasswordFinishModule passwordFinishModule, Provider provider, Provider provider2) {
        this.module = passwordFinishModule;
        this.businessLogicEventsSubscriberProvider = provider;
        this.analyticsLoggerProvider = provider2;
    }

    public static PasswordFinishModule_ProvidePasswordFinishViewModelFactoryFactory create(PasswordFinishModule passwordFinishModule, Provider provider, Provider provider2) {
        return new PasswordFinishModule_ProvidePasswordFinishViewModelFactoryFactory(passwordFinishModule, provider, provider2);
    }

    public static PasswordFinishViewModelFactory providePasswordFinishViewModelFactory(PasswordFinishModule passwordFinishModule, BusinessLogicEventSubscriber businessLogicEventSubscriber, AnalyticsLogger analyticsLogger) {
        PasswordFinishViewModelFactory factory = passwordFinishModule.providePasswordFinishViewModelFactory(businessLogicEventSubscriber, analyticsLogger);
        // Throws if the module returns null, so the graph never receives a null factory.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public PasswordFinishViewModelFactory get() {
        // Nothing is cached here; each call reads both providers and invokes the module again.
        return providePasswordFinishViewModelFactory(this.module, (BusinessLogicEventSubscriber) this.businessLogicEventsSubscriberProvider.get(), (AnalyticsLogger) this.analyticsLoggerProvider.get());
    }
}
