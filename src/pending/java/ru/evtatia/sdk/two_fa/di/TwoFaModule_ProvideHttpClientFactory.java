package ru.evtatia.sdk.two_fa.di;

import android.content.Context;

import ef.c_2;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.net.interceptor.AuthorizationInterceptor;

/**
 * Builds the OkHttpClient from the context, the config and the authorization interceptor, each
 * taken from its own provider.
 */
public final class TwoFaModule_ProvideHttpClientFactory implements c_2 {
    private final TwoFaModule module;
    private final rf.a_2 contextProvider;
    private final rf.a_2 configProvider;
    private final rf.a_2 interceptorProvider;

    public TwoFaModule_ProvideHttpClientFactory(TwoFaModule module, rf.a_2 contextProvider,
            rf.a_2 configProvider, rf.a_2 interceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static TwoFaModule_ProvideHttpClientFactory create(TwoFaModule module, rf.a_2 contextProvider,
            rf.a_2 configProvider, rf.a_2 interceptorProvider) {
        return new TwoFaModule_ProvideHttpClientFactory(module, contextProvider, configProvider, interceptorProvider);
    }

    public static OkHttpClient provideHttpClient(TwoFaModule instance, Context context, Config cfg,
            AuthorizationInterceptor interceptor) {
        OkHttpClient client = instance.provideHttpClient(context, cfg, interceptor);
        fl.c_2.A(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Arguments are evaluated left to right, so the context provider is asked first, then
        // config, then the interceptor. Keep this order if those providers depend on each other's
        // side effects.
        return provideHttpClient(this.module, (Context) this.contextProvider.get(), (Config) this.configProvider.get(), (AuthorizationInterceptor) this.interceptorProvider.get());
    }
}
