package ru.evtatia.sdk.auth.qrAuth.di

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.signIn.SignInRepositoryImpl
import ru.evtatia.sdk.auth.qrAuth.failure.di.QrAuthFailureModule
import ru.evtatia.sdk.auth.qrAuth.failure.di.QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory
import ru.evtatia.sdk.auth.qrAuth.info.di.QrAuthInfoModule
import ru.evtatia.sdk.auth.qrAuth.info.di.QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory
import ru.evtatia.sdk.auth.qrAuth.info.di.QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory
import ru.evtatia.sdk.auth.qrAuth.success.di.QrAuthSuccessModule
import ru.evtatia.sdk.auth.qrAuth.success.di.QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory

/**
 * The QR sign-in approval's dependencies, as its nav host's routes take them: the view-model factory of the info
 * (who asks; accept or deny), success and failure screens.
 */
interface QrAuthActivityComponent {

    val qrAuthInfoViewModelFactory: ViewModelProvider.Factory

    val qrAuthSuccessViewModelFactory: ViewModelProvider.Factory

    val qrAuthFailureViewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * The component whose info screen looks at and accepts another device's sign-in on the sign-in service at
         * [baseUrl] (the setting account_base_url), as the account signed in with [accessToken].
         */
        fun create(baseUrl: String, accessToken: () -> String?): QrAuthActivityComponent = object : QrAuthActivityComponent {
            private val info = QrAuthInfoModule()
            private val interactor = QrAuthInfoModule_ProvideQrAuthInfoInteractorFactory.provideQrAuthInfoInteractor(
                info, SignInRepositoryImpl(AuthApiClient(baseUrl), accessToken))
            override val qrAuthInfoViewModelFactory: ViewModelProvider.Factory =
                QrAuthInfoModule_ProvideQrAuthInfoViewModelFactoryFactory.provideQrAuthInfoViewModelFactory(info, interactor)
            override val qrAuthSuccessViewModelFactory: ViewModelProvider.Factory =
                QrAuthSuccessModule_ProvideQrAuthSuccessViewModelFactoryFactory.provideQrAuthSuccessViewModelFactory(QrAuthSuccessModule())
            override val qrAuthFailureViewModelFactory: ViewModelProvider.Factory =
                QrAuthFailureModule_ProvideQrAuthFailureViewModelFactoryFactory.provideQrAuthFailureViewModelFactory(QrAuthFailureModule())
        }
    }
}
