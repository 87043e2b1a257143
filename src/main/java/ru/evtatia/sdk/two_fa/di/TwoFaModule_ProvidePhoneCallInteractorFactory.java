/*
 * Yields a PhoneCallInteractor for a given AuthenticatorRepository. The repository provider is
 * asked on each get, and the module builds the interactor from it. checkNotNullFromProvides turns
 * a null module result into an exception before anything is returned.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;

public final class TwoFaModule_ProvidePhoneCallInteractorFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider authenticatorRepositoryProvider;

    public TwoFaModule_ProvidePhoneCallInteractorFactory(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        this.module = module;
        this.authenticatorRepositoryProvider = authenticatorRepositoryProvider;
    }

    public static TwoFaModule_ProvidePhoneCallInteractorFactory create(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        return new TwoFaModule_ProvidePhoneCallInteractorFactory(module, authenticatorRepositoryProvider);
    }

    public static PhoneCallInteractor providePhoneCallInteractor(TwoFaModule instance,
            AuthenticatorRepository repository) {
        // Whatever the module does with the repository happens inside this call. This class adds
        // no caching, so two gets make two calls.
        PhoneCallInteractor interactor = instance.providePhoneCallInteractor(repository);
        dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
        return interactor;
    }

    @Override
    public PhoneCallInteractor get() {
        return providePhoneCallInteractor(this.module, (AuthenticatorRepository) this.authenticatorRepositoryProvider.get());
    }
}
