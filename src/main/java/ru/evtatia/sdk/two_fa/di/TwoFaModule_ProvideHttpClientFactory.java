/*
 * Assembles an OkHttpClient from three inputs, a Context, a Config and an
 * AuthorizationInterceptor, each taken from its own provider. get resolves the providers in
 * argument order: context first, then config, then interceptor. It hands all three to the module's
 * provider method. The static method then refuses a null client by throwing, so only a real client
 * leaves this factory.
 */
package ru.evtatia.sdk.two_fa.di;

import android.content.Context;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.net.interceptor.AuthorizationInterceptor;

public final class TwoFaModule_ProvideHttpClientFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider interceptorProvider;

    public TwoFaModule_ProvideHttpClientFactory(TwoFaModule module, javax.inject.Provider contextProvider,
            javax.inject.Provider configProvider, javax.inject.Provider interceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static TwoFaModule_ProvideHttpClientFactory create(TwoFaModule module, javax.inject.Provider contextProvider,
            javax.inject.Provider configProvider, javax.inject.Provider interceptorProvider) {
        return new TwoFaModule_ProvideHttpClientFactory(module, contextProvider, configProvider, interceptorProvider);
    }

    public static OkHttpClient provideHttpClient(TwoFaModule instance, Context context, Config cfg,
            AuthorizationInterceptor interceptor) {
        OkHttpClient client = instance.provideHttpClient(context, cfg, interceptor);
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // If a provider returns the wrong type, the cast on its result fails with
        // ClassCastException, and the providers after it are then not called.
        return provideHttpClient(this.module, (Context) this.contextProvider.get(), (Config) this.configProvider.get(), (AuthorizationInterceptor) this.interceptorProvider.get());
    }
}
