/*
 * Dagger factory that builds the QR info interactor by resolving a SignInRepository from its
 * provider and passing it to the module's provide method. Each get resolves the repository again
 * and calls the module anew.
 */
package ru.evtatia.sdk.auth.qrAuth.info.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor;

public final class QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory implements Factory {
    private final QrAuthInfoModule module;
    /**
     * Raw Provider; its value is cast to SignInRepository in get, so a provider of another type
     * fails there with ClassCastException.
     */
    private final Provider signInRepositoryProvider;

    public QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(QrAuthInfoModule qrAuthInfoModule, Provider provider) {
        this.module = qrAuthInfoModule;
        this.signInRepositoryProvider = provider;
    }

    public static QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory create(QrAuthInfoModule qrAuthInfoModule, Provider provider) {
        return new QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory(qrAuthInfoModule, provider);
    }

    public static QrAuthInfoInteractor provideQrAuthInfoInteractor(QrAuthInfoModule qrAuthInfoModule, SignInRepository signInRepository) {
        QrAuthInfoInteractor provideQrAuthInfoInteractor = qrAuthInfoModule.provideQrAuthInfoInteractor(signInRepository);
        // A null from the module is rejected here rather than injected.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideQrAuthInfoInteractor);
        return provideQrAuthInfoInteractor;
    }

    @Override // Factory
    public QrAuthInfoInteractor get() {
        return provideQrAuthInfoInteractor(this.module, (SignInRepository) this.signInRepositoryProvider.get());
    }
}
