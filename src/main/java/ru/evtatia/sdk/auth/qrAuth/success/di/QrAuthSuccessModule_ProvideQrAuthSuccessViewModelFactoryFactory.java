/*
 * Supplies the QR-auth success view-model factory to Dagger by asking QrAuthSuccessModule for it.
 * The instance-bound get() and the static provide method share one path: get() forwards the stored
 * module to the static method. The static form lets the same value be obtained without building a
 * factory object first.
 */
package ru.evtatia.sdk.auth.qrAuth.success.di;

import dagger.internal.Factory;

import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory;

public final class QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory implements Factory {
    private final QrAuthSuccessModule module;

    public QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory(QrAuthSuccessModule qrAuthSuccessModule) {
        this.module = qrAuthSuccessModule;
    }

    public static QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory create(QrAuthSuccessModule qrAuthSuccessModule) {
        return new QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory(qrAuthSuccessModule);
    }

    /**
     * The module's result goes through checkNotNullFromProvides, so a null from the provides
     * method fails here rather than reaching injection sites.
     */
    public static QrAuthSuccessViewModelFactory provideQrAuthSuccessViewModelFactory(QrAuthSuccessModule qrAuthSuccessModule) {
        QrAuthSuccessViewModelFactory factory = qrAuthSuccessModule.provideQrAuthSuccessViewModelFactory();
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    @Override
    public QrAuthSuccessViewModelFactory get() {
        // Each call asks the module again; no instance is cached here.
        return provideQrAuthSuccessViewModelFactory(this.module);
    }
}
