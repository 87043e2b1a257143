/*
 * Builds an EmailConfirmInteractor on top of an AuthenticatorRepository. get pulls the repository
 * from its provider, then the static method passes it to the module. The static method throws if
 * the module hands back null, so a non-null interactor is the only result a caller sees.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;

public final class TwoFaModule_ProvideEmailConfirmInteractorFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider authenticatorRepositoryProvider;

    public TwoFaModule_ProvideEmailConfirmInteractorFactory(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        this.module = module;
        this.authenticatorRepositoryProvider = authenticatorRepositoryProvider;
    }

    public static TwoFaModule_ProvideEmailConfirmInteractorFactory create(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        return new TwoFaModule_ProvideEmailConfirmInteractorFactory(module, authenticatorRepositoryProvider);
    }

    public static EmailConfirmInteractor provideEmailConfirmInteractor(TwoFaModule instance,
            AuthenticatorRepository repository) {
        // No null check is made on the repository before this call.
        EmailConfirmInteractor interactor = instance.provideEmailConfirmInteractor(repository);
        dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
        return interactor;
    }

    @Override
    public EmailConfirmInteractor get() {
        // Each get resolves the repository provider once and makes one module call.
        return provideEmailConfirmInteractor(this.module, (AuthenticatorRepository) this.authenticatorRepositoryProvider.get());
    }
}
