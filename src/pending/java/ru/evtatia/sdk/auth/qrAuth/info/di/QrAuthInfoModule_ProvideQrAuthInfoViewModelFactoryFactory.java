package ru.evtatia.sdk.auth.qrAuth.info.di;

import ef.c_2;

import rf.a_2;

import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor;
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory;

/**
 * Provider for the view-model factory. Each get() asks interactorProvider first and then the
 * module, with no caching here.
 */
public final class QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory implements c_2 {
    private final QrAuthInfoModule module;
    private final a_2 interactorProvider;

    public QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory(QrAuthInfoModule qrAuthInfoModule, a_2 provider) {
        this.module = qrAuthInfoModule;
        this.interactorProvider = provider;
    }

    public static QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory create(QrAuthInfoModule qrAuthInfoModule, a_2 provider) {
        return new QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory(qrAuthInfoModule, provider);
    }

    public static QrAuthInfoViewModelFactory provideQrAuthInfoViewModelFactory(QrAuthInfoModule qrAuthInfoModule, QrAuthInfoInteractor qrAuthInfoInteractor) {
        QrAuthInfoViewModelFactory provideQrAuthInfoViewModelFactory = qrAuthInfoModule.provideQrAuthInfoViewModelFactory(qrAuthInfoInteractor);
        fl.c_2.A(provideQrAuthInfoViewModelFactory);
        return provideQrAuthInfoViewModelFactory;
    }

    @Override // ef.c_2
    public QrAuthInfoViewModelFactory get() {
        // The untyped provider's result is cast to QrAuthInfoInteractor. A different type throws
        // ClassCastException here, before the module is called.
        return provideQrAuthInfoViewModelFactory(this.module, (QrAuthInfoInteractor) this.interactorProvider.get());
    }
}
