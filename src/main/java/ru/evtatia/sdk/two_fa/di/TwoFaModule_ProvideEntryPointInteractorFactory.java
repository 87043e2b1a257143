/*
 * Supplies an EntryPointInteractor built from an AuthenticatorRepository. On each get the
 * repository comes from the injected provider and the module turns it into the interactor.
 * checkNotNullFromProvides makes a null module result fail with an exception instead of flowing
 * onward.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;

public final class TwoFaModule_ProvideEntryPointInteractorFactory implements Factory {
    private final TwoFaModule module;
    private final javax.inject.Provider authenticatorRepositoryProvider;

    public TwoFaModule_ProvideEntryPointInteractorFactory(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        this.module = module;
        this.authenticatorRepositoryProvider = authenticatorRepositoryProvider;
    }

    public static TwoFaModule_ProvideEntryPointInteractorFactory create(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        return new TwoFaModule_ProvideEntryPointInteractorFactory(module, authenticatorRepositoryProvider);
    }

    /**
     * Being static, it can be called directly with a module and a repository, with no factory
     * instance; get is one such caller.
     */
    public static EntryPointInteractor provideEntryPointInteractor(TwoFaModule instance,
            AuthenticatorRepository repository) {
        EntryPointInteractor interactor = instance.provideEntryPointInteractor(repository);
        dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
        return interactor;
    }

    @Override
    public EntryPointInteractor get() {
        return provideEntryPointInteractor(this.module, (AuthenticatorRepository) this.authenticatorRepositoryProvider.get());
    }
}
