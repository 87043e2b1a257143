package ru.evtatia.sdk.auth.qrAuth.info.di;

import ef.c_2;

import rf.a_2;

import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor;

/**
 * Provider for the interactor. The repository is taken from signInRepositoryProvider on each
 * get(), so the module receives whatever that provider hands out at that moment.
 */
public final class QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory implements c_2 {
    private final QrAuthInfoModule module;
    private final a_2 signInRepositoryProvider;

    public QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(QrAuthInfoModule qrAuthInfoModule, a_2 provider) {
        this.module = qrAuthInfoModule;
        this.signInRepositoryProvider = provider;
    }

    public static QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory create(QrAuthInfoModule qrAuthInfoModule, a_2 provider) {
        return new QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(qrAuthInfoModule, provider);
    }

    public static QrAuthInfoInteractor provideQrAuthInfoInteractor(QrAuthInfoModule qrAuthInfoModule, SignInRepository signInRepository) {
        QrAuthInfoInteractor provideQrAuthInfoInteractor = qrAuthInfoModule.provideQrAuthInfoInteractor(signInRepository);
        fl.c_2.A(provideQrAuthInfoInteractor);
        return provideQrAuthInfoInteractor;
    }

    @Override // ef.c_2
    public QrAuthInfoInteractor get() {
        // The provider is untyped, so its result is cast. A value that is not a SignInRepository
        // throws ClassCastException here.
        return provideQrAuthInfoInteractor(this.module, (SignInRepository) this.signInRepositoryProvider.get());
    }
}
