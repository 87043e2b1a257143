package ru.evtatia.sdk.two_fa.di;

import ef.c_2;

import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;

/**
 * Supplies the SMS confirm interactor built from the authenticator repository provider.
 */
public final class TwoFaModule_ProvideSmsConfirmInteractorFactory implements c_2 {
    private final TwoFaModule module;
    private final rf.a_2 authenticatorRepositoryProvider;

    public TwoFaModule_ProvideSmsConfirmInteractorFactory(TwoFaModule module,
            rf.a_2 authenticatorRepositoryProvider) {
        this.module = module;
        this.authenticatorRepositoryProvider = authenticatorRepositoryProvider;
    }

    public static TwoFaModule_ProvideSmsConfirmInteractorFactory create(TwoFaModule module,
            rf.a_2 authenticatorRepositoryProvider) {
        return new TwoFaModule_ProvideSmsConfirmInteractorFactory(module, authenticatorRepositoryProvider);
    }

    /**
     * Static so the module method can be called without a factory instance. The result passes
     * through fl.c_2.A before it is returned.
     */
    public static SmsConfirmInteractor provideSmsConfirmInteractor(TwoFaModule instance,
            AuthenticatorRepository repository) {
        SmsConfirmInteractor interactor = instance.provideSmsConfirmInteractor(repository);
        fl.c_2.A(interactor);
        return interactor;
    }

    @Override
    public SmsConfirmInteractor get() {
        // Each call asks the repository provider again and runs the module method again, because
        // nothing is cached in this class.
        return provideSmsConfirmInteractor(this.module, (AuthenticatorRepository) this.authenticatorRepositoryProvider.get());
    }
}
