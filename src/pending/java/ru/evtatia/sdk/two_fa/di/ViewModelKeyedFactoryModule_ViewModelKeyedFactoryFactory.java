/*
 * Wraps a map of string keys to providers into a ViewModelProvider.Factory through the module's
 * method. get asks the map provider for the map and casts it without checking element types. The
 * static method throws if the module yields null instead of a factory.
 */
package ru.evtatia.sdk.two_fa.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelKeyedFactoryModule_ViewModelKeyedFactoryFactory implements Factory {
    private final ViewModelKeyedFactoryModule module;
    private final javax.inject.Provider creatorsProvider;

    public ViewModelKeyedFactoryModule_ViewModelKeyedFactoryFactory(ViewModelKeyedFactoryModule module,
            javax.inject.Provider creatorsProvider) {
        this.module = module;
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelKeyedFactoryModule_ViewModelKeyedFactoryFactory create(
            ViewModelKeyedFactoryModule module, javax.inject.Provider creatorsProvider) {
        return new ViewModelKeyedFactoryModule_ViewModelKeyedFactoryFactory(module, creatorsProvider);
    }

    public static ViewModelProvider.Factory viewModelKeyedFactory(ViewModelKeyedFactoryModule instance,
            Map<String, javax.inject.Provider> creators) {
        ViewModelProvider.Factory factory = instance.viewModelKeyedFactory(creators);
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The raw Map cast is unchecked, so entries of an unexpected type fail only when they are
        // later read, not here.
        return viewModelKeyedFactory(this.module, (Map) this.creatorsProvider.get());
    }
}
