/*
 * Produces an AuthorizationInterceptor from the Config supplied by its provider, through the
 * module's provider method. Unlike the other module factories here, the static method returns the
 * module's result without a null check, so a null from the module reaches the caller as is.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.net.interceptor.AuthorizationInterceptor;

public final class TwoFaModule_ProvideAuthorizationInterceptorFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider configProvider;

    public TwoFaModule_ProvideAuthorizationInterceptorFactory(TwoFaModule module, javax.inject.Provider configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static TwoFaModule_ProvideAuthorizationInterceptorFactory create(TwoFaModule module, javax.inject.Provider configProvider) {
        return new TwoFaModule_ProvideAuthorizationInterceptorFactory(module, configProvider);
    }

    public static AuthorizationInterceptor provideAuthorizationInterceptor(TwoFaModule instance,
            Config cfg) {
        return instance.provideAuthorizationInterceptor(cfg);
    }

    @Override
    public AuthorizationInterceptor get() {
        // A provider that yields something other than a Config fails here with ClassCastException.
        return provideAuthorizationInterceptor(this.module, (Config) this.configProvider.get());
    }
}
