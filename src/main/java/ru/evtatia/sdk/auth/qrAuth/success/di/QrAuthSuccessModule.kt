package ru.evtatia.sdk.auth.qrAuth.success.di

import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory

class QrAuthSuccessModule {
    fun provideQrAuthSuccessViewModelFactory() = QrAuthSuccessViewModelFactory()
}
