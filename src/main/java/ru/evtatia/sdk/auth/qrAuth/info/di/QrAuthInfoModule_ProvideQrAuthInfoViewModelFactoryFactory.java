/*
 * Dagger factory that creates the QR info view model factory from an interactor obtained through a
 * provider, delegating construction to the module on each get.
 */
package ru.evtatia.sdk.auth.qrAuth.info.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory;

public final class QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory implements Factory {
    private final QrAuthInfoModule module;
    /**
     * Untyped Provider whose result is cast to QrAuthInfoInteractor in get; a wrong element type
     * surfaces there as ClassCastException.
     */
    private final Provider interactorProvider;

    public QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory(QrAuthInfoModule qrAuthInfoModule, Provider provider) {
        this.module = qrAuthInfoModule;
        this.interactorProvider = provider;
    }

    public static QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory create(QrAuthInfoModule qrAuthInfoModule, Provider provider) {
        return new QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory(qrAuthInfoModule, provider);
    }

    public static QrAuthInfoViewModelFactory provideQrAuthInfoViewModelFactory(QrAuthInfoModule qrAuthInfoModule, QrAuthInfoInteractor qrAuthInfoInteractor) {
        QrAuthInfoViewModelFactory provideQrAuthInfoViewModelFactory = qrAuthInfoModule.provideQrAuthInfoViewModelFactory(qrAuthInfoInteractor);
        // Rejects a null from the module at provision time with Dagger's precondition check, so
        // this factory never returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideQrAuthInfoViewModelFactory);
        return provideQrAuthInfoViewModelFactory;
    }

    @Override // Factory
    public QrAuthInfoViewModelFactory get() {
        // The interactor is fetched from the provider before the module call, once per get.
        return provideQrAuthInfoViewModelFactory(this.module, (QrAuthInfoInteractor) this.interactorProvider.get());
    }
}
