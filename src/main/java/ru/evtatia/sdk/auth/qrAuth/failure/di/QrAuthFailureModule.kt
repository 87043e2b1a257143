package ru.evtatia.sdk.auth.qrAuth.failure.di

import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory

class QrAuthFailureModule {
    fun provideQrAuthFailureViewModelFactory() = QrAuthFailureViewModelFactory()
}
