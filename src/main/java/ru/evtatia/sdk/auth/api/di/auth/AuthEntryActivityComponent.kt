package ru.evtatia.sdk.auth.api.di.auth

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.account.UserAccountRepository
import ru.evtatia.sdk.auth.api.login.LoginPhoneRepository
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepositoryImpl
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractorImpl
import ru.evtatia.sdk.auth.finishing.success.di.AuthFinishingSuccessModule
import ru.evtatia.sdk.auth.finishing.success.di.AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingInteractor
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractorImpl
import ru.evtatia.sdk.auth.login.di.LoginEnterModule
import ru.evtatia.sdk.auth.login.di.LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory
import ru.evtatia.sdk.auth.phone.confirm.impl.AuthPhoneConfirmInteractor
import ru.evtatia.sdk.auth.phone.confirm.di.AuthPhoneConfirmModule
import ru.evtatia.sdk.auth.phone.confirm.di.AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory
import ru.evtatia.sdk.auth.phone.enter.di.AuthPhoneEnterModule
import ru.evtatia.sdk.auth.phone.enter.di.AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory
import ru.evtatia.sdk.auth.phone.enter.impl.AuthPhoneEnterInteractor

/**
 * The sign-in flow's dependencies, as the sign-in nav host's destinations take them: the view-model factory of
 * each screen, keyed by the screen's name in their ViewModelProvider. Only the phone sign-in's screens have one
 * so far (start, login, phone code, finishing).
 */
interface AuthEntryActivityComponent {

    val authLoadingViewModelFactory: ViewModelProvider.Factory

    val loginEnterViewModelFactory: ViewModelProvider.Factory

    val phoneConfirmViewModelFactory: ViewModelProvider.Factory

    val authFinishingSuccessViewModelFactory: ViewModelProvider.Factory

    /** The phone screen's (the phone step, and the second factor it may ask for). */
    val phoneEnterViewModelFactory: ViewModelProvider.Factory

    companion object {
        /** The component whose screens call the sign-in service at [baseUrl] (the setting account_base_url). */
        fun create(baseUrl: String): AuthEntryActivityComponent = ServiceComponent(AuthApiClient(baseUrl))
    }
}

private class ServiceComponent(client: AuthApiClient) : AuthEntryActivityComponent {
    private val loginRepository = LoginRepository(client)
    private val serverTime = ServerTimeRepositoryImpl(client)

    override val authLoadingViewModelFactory: ViewModelProvider.Factory =
        AuthLoadingViewModelFactory(AuthLoadingInteractor(loginRepository))

    override val loginEnterViewModelFactory: ViewModelProvider.Factory =
        LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory.provideLoginEnterViewModelFactory(
            LoginEnterModule(), LoginEnterInteractorImpl(loginRepository, serverTime), null)

    override val phoneConfirmViewModelFactory: ViewModelProvider.Factory =
        AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory.provideAuthPhoneConfirmViewModelFactory(
            AuthPhoneConfirmModule(), AuthPhoneConfirmInteractor(loginRepository, serverTime), null)

    override val authFinishingSuccessViewModelFactory: ViewModelProvider.Factory =
        AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory.providesAuthFinishingSuccessViewModelFactory(
            AuthFinishingSuccessModule(), AuthFinishingSuccessInteractorImpl(UserAccountRepository(client)), null)

    override val phoneEnterViewModelFactory: ViewModelProvider.Factory =
        AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory.provideAuthPhoneEnterViewModelFactory(
            AuthPhoneEnterModule(), AuthPhoneEnterInteractor(LoginPhoneRepository(client, loginRepository), serverTime), null)
}
