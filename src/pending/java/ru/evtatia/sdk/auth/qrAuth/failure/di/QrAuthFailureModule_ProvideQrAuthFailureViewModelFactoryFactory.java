package ru.evtatia.sdk.auth.qrAuth.failure.di;

import ef.c_2;

import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory;

/**
 * Provider for the failure screen's view-model factory. Each get() asks the module anew, and
 * nothing is cached here.
 */
public final class QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory implements c_2 {
    private final QrAuthFailureModule module;

    public QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory(QrAuthFailureModule qrAuthFailureModule) {
        this.module = qrAuthFailureModule;
    }

    public static QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory create(QrAuthFailureModule qrAuthFailureModule) {
        return new QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory(qrAuthFailureModule);
    }

    public static QrAuthFailureViewModelFactory provideQrAuthFailureViewModelFactory(QrAuthFailureModule qrAuthFailureModule) {
        QrAuthFailureViewModelFactory provideQrAuthFailureViewModelFactory = qrAuthFailureModule.provideQrAuthFailureViewModelFactory();
        fl.c_2.A(provideQrAuthFailureViewModelFactory);
        return provideQrAuthFailureViewModelFactory;
    }

    @Override // ef.c_2
    public QrAuthFailureViewModelFactory get() {
        // Delegates to the static method so both paths take the same steps.
        return provideQrAuthFailureViewModelFactory(this.module);
    }
}
