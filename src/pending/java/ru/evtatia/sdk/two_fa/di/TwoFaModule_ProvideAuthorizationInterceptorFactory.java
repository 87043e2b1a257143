package ru.evtatia.sdk.two_fa.di;

import ef.c_2;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.net.interceptor.AuthorizationInterceptor;

/**
 * Builds the authorization interceptor from the config. The module result is returned as it is,
 * with no further call before it.
 */
public final class TwoFaModule_ProvideAuthorizationInterceptorFactory implements c_2 {
    private final TwoFaModule module;
    private final rf.a_2 configProvider;

    public TwoFaModule_ProvideAuthorizationInterceptorFactory(TwoFaModule module, rf.a_2 configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static TwoFaModule_ProvideAuthorizationInterceptorFactory create(TwoFaModule module, rf.a_2 configProvider) {
        return new TwoFaModule_ProvideAuthorizationInterceptorFactory(module, configProvider);
    }

    public static AuthorizationInterceptor provideAuthorizationInterceptor(TwoFaModule instance,
            Config cfg) {
        return instance.provideAuthorizationInterceptor(cfg);
    }

    @Override
    public AuthorizationInterceptor get() {
        // The cast throws ClassCastException if the provider yields anything other than a Config.
        return provideAuthorizationInterceptor(this.module, (Config) this.configProvider.get());
    }
}
