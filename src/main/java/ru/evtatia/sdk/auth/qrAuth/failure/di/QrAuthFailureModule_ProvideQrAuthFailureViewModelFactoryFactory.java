/*
 * Dagger factory that supplies the QR failure view model factory; get delegates to the module's
 * provide method each time and keeps no result of its own.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory;

public final class QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory implements Factory {
    private final QrAuthFailureModule module;

    public QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory(QrAuthFailureModule qrAuthFailureModule) {
        this.module = qrAuthFailureModule;
    }

    public static QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory create(QrAuthFailureModule qrAuthFailureModule) {
        return new QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory(qrAuthFailureModule);
    }

    /**
     * Static entry usable without a factory instance; a null from the module is rejected by
     * Dagger's checkNotNullFromProvides instead of being passed on.
     */
    public static QrAuthFailureViewModelFactory provideQrAuthFailureViewModelFactory(QrAuthFailureModule qrAuthFailureModule) {
        QrAuthFailureViewModelFactory provideQrAuthFailureViewModelFactory = qrAuthFailureModule.provideQrAuthFailureViewModelFactory();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideQrAuthFailureViewModelFactory);
        return provideQrAuthFailureViewModelFactory;
    }

    @Override // Factory
    public QrAuthFailureViewModelFactory get() {
        return provideQrAuthFailureViewModelFactory(this.module);
    }
}
