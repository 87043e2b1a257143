package ru.evtatia.sdk.auth.qrAuth.di

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.signIn.SignInRepositoryImpl
import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractorImpl
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory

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
            override val qrAuthInfoViewModelFactory: ViewModelProvider.Factory =
                QrAuthInfoViewModelFactory(QrAuthInfoInteractorImpl(SignInRepositoryImpl(AuthApiClient(baseUrl), accessToken)))
            override val qrAuthSuccessViewModelFactory: ViewModelProvider.Factory = QrAuthSuccessViewModelFactory()
            override val qrAuthFailureViewModelFactory: ViewModelProvider.Factory = QrAuthFailureViewModelFactory()
        }
    }
}
