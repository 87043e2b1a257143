/*
 * Creates an SmsConfirmInteractor from an AuthenticatorRepository obtained through a provider. get
 * fetches the repository and delegates to the static method. That method calls the module and
 * throws on a null result, so the interactor returned is never null.
 */
package ru.evtatia.sdk.two_fa.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;

public final class TwoFaModule_ProvideSmsConfirmInteractorFactory implements Factory {
    /**
     * The same module instance serves every get call of this factory.
     */
    private final TwoFaModule module;
    private final javax.inject.Provider authenticatorRepositoryProvider;

    public TwoFaModule_ProvideSmsConfirmInteractorFactory(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        this.module = module;
        this.authenticatorRepositoryProvider = authenticatorRepositoryProvider;
    }

    public static TwoFaModule_ProvideSmsConfirmInteractorFactory create(TwoFaModule module,
            javax.inject.Provider authenticatorRepositoryProvider) {
        return new TwoFaModule_ProvideSmsConfirmInteractorFactory(module, authenticatorRepositoryProvider);
    }

    public static SmsConfirmInteractor provideSmsConfirmInteractor(TwoFaModule instance,
            AuthenticatorRepository repository) {
        SmsConfirmInteractor interactor = instance.provideSmsConfirmInteractor(repository);
        dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
        return interactor;
    }

    @Override
    public SmsConfirmInteractor get() {
        // Each get makes a new repository lookup and module call, with nothing cached in between.
        return provideSmsConfirmInteractor(this.module, (AuthenticatorRepository) this.authenticatorRepositoryProvider.get());
    }
}
