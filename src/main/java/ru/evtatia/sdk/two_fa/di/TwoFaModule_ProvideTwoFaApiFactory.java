/*
 * Produces the two-factor API object from a Config and an OkHttpClient. get reads the config
 * provider before the client provider and passes both to the module. The static method throws if
 * the module returns null. The client provider is resolved on every get, so the API is built on
 * whatever client that provider hands back.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.api.Class2faApi;

public final class TwoFaModule_ProvideTwoFaApiFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider httpClientProvider;

    public TwoFaModule_ProvideTwoFaApiFactory(TwoFaModule module, javax.inject.Provider configProvider,
            javax.inject.Provider httpClientProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static TwoFaModule_ProvideTwoFaApiFactory create(TwoFaModule module, javax.inject.Provider configProvider,
            javax.inject.Provider httpClientProvider) {
        return new TwoFaModule_ProvideTwoFaApiFactory(module, configProvider, httpClientProvider);
    }

    /**
     * Also callable directly with a ready config and client, bypassing the providers.
     */
    public static Class2faApi provideTwoFaApi(TwoFaModule instance, Config cfg, OkHttpClient client) {
        Class2faApi api = instance.provideTwoFaApi(cfg, client);
        dagger.internal.Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public Class2faApi get() {
        return provideTwoFaApi(this.module, (Config) this.configProvider.get(), (OkHttpClient) this.httpClientProvider.get());
    }
}
