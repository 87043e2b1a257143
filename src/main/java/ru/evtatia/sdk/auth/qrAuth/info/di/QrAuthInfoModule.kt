package ru.evtatia.sdk.auth.qrAuth.info.di

import ru.evtatia.sdk.auth.api.signIn.SignInRepository
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractorImpl
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory

internal class QrAuthInfoModule {
    fun provideQrAuthInfoInteractor(signInRepository: SignInRepository): QrAuthInfoInteractor = QrAuthInfoInteractorImpl(signInRepository)

    fun provideQrAuthInfoViewModelFactory(interactor: QrAuthInfoInteractor) = QrAuthInfoViewModelFactory(interactor)
}
