/*
 * Produces an AuthenticatorRepository by asking the two-factor API provider for an API instance
 * and handing it to the module's provider method. The static method is the single path used both
 * by get and by direct callers. It rejects a null result from the module with
 * checkNotNullFromProvides, so callers never receive null here.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.api.Class2faApi;
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;

public final class TwoFaModule_ProvideAuthenticatorRepositoryFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider twoFaApiProvider;

    public TwoFaModule_ProvideAuthenticatorRepositoryFactory(TwoFaModule module, javax.inject.Provider twoFaApiProvider) {
        this.module = module;
        this.twoFaApiProvider = twoFaApiProvider;
    }

    public static TwoFaModule_ProvideAuthenticatorRepositoryFactory create(TwoFaModule module, javax.inject.Provider twoFaApiProvider) {
        return new TwoFaModule_ProvideAuthenticatorRepositoryFactory(module, twoFaApiProvider);
    }

    public static AuthenticatorRepository provideAuthenticatorRepository(TwoFaModule instance,
            Class2faApi api) {
        AuthenticatorRepository repository = instance.provideAuthenticatorRepository(api);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public AuthenticatorRepository get() {
        // Calls the API provider on every get. Whether the same API instance comes back depends on
        // that provider.
        return provideAuthenticatorRepository(this.module, (Class2faApi) this.twoFaApiProvider.get());
    }
}
