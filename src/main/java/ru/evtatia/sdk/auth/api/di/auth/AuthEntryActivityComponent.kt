/*
 * Builds the sign-in flow's dependencies from one base URL: create wraps the URL in a single
 * AuthApiClient, and ServiceComponent builds every screen's view-model factory from that client
 * when it is constructed. The phone sign-in screens share one LoginRepository and one server-time
 * repository. The later steps share one SignInSteps. Each factory is a val with an initializer, so
 * it is built once per component, and every screen served by that component gets the same factory
 * instance.
 */
package ru.evtatia.sdk.auth.api.di.auth

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateViewModelFactory
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory
import ru.evtatia.sdk.auth.select.di.SelectAccountModule
import ru.evtatia.sdk.auth.select.di.SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory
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
 * each screen, keyed by the screen's name in their ViewModelProvider. The phone sign-in's screens (start, login,
 * phone code, finishing) and the other steps' screens (SignInSteps), whose calls the stand-in does not serve yet.
 */
interface AuthEntryActivityComponent {

    val authLoadingViewModelFactory: ViewModelProvider.Factory

    val loginEnterViewModelFactory: ViewModelProvider.Factory

    val phoneConfirmViewModelFactory: ViewModelProvider.Factory

    val authFinishingSuccessViewModelFactory: ViewModelProvider.Factory

    val acceptTermsViewModelFactory: ViewModelProvider.Factory

    val emailEnterViewModelFactory: ViewModelProvider.Factory

    val emailConfirmViewModelFactory: ViewModelProvider.Factory

    val oauthNotFoundViewModelFactory: ViewModelProvider.Factory

    val passwordCreateViewModelFactory: ViewModelProvider.Factory

    val passwordEnterViewModelFactory: ViewModelProvider.Factory

    val passwordFinishViewModelFactory: ViewModelProvider.Factory

    val selectAccountViewModelFactory: ViewModelProvider.Factory

    /** The phone screen's (the phone step, and the second factor it may ask for). */
    val phoneEnterViewModelFactory: ViewModelProvider.Factory

    /**
     * Each create call makes a new client and new factories. AccountEntryActivityComponent.create
     * calls it too, so the account flow gets factories separate from the sign-in activity's.
     */
    companion object {
        /** The component whose screens call the sign-in service at [baseUrl] (the setting account_base_url). */
        fun create(baseUrl: String): AuthEntryActivityComponent = ServiceComponent(AuthApiClient(baseUrl))
    }
}

/**
 * Property initializers run top to bottom, so loginRepository, serverTime and steps must stay
 * declared above the factories that use them.
 */
private class ServiceComponent(client: AuthApiClient) : AuthEntryActivityComponent {
    /**
     * One repository serves the loading, login, phone-code and phone-entry screens, so they all
     * read the process's steps through the same instance.
     */
    private val loginRepository = LoginRepository(client)
    /**
     * The server's clock, shared by the login, phone-code and phone-entry interactors and by
     * SignInSteps for its expiry checks.
     */
    private val serverTime = ServerTimeRepositoryImpl(client)

    override val authLoadingViewModelFactory: ViewModelProvider.Factory =
        AuthLoadingViewModelFactory(AuthLoadingInteractor(loginRepository))

    override val loginEnterViewModelFactory: ViewModelProvider.Factory =
        LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory.provideLoginEnterViewModelFactory(
            LoginEnterModule(), LoginEnterInteractorImpl(loginRepository, serverTime), null)

    override val phoneConfirmViewModelFactory: ViewModelProvider.Factory =
        AuthPhoneConfirmModule_ProvideAuthPhoneConfirmViewModelFactoryFactory.provideAuthPhoneConfirmViewModelFactory(
            AuthPhoneConfirmModule(), AuthPhoneConfirmInteractor(loginRepository, serverTime), null)

    /**
     * The finishing screen reads the signed-in account through a UserAccountRepository of its own
     * over the same client.
     */
    override val authFinishingSuccessViewModelFactory: ViewModelProvider.Factory =
        AuthFinishingSuccessModule_ProvidesAuthFinishingSuccessViewModelFactoryFactory.providesAuthFinishingSuccessViewModelFactory(
            AuthFinishingSuccessModule(), AuthFinishingSuccessInteractorImpl(UserAccountRepository(client)), null)

    /**
     * One SignInSteps serves the terms, e-mail, e-mail code, outside-account, password and
     * account-choice screens, and all of them post through the same client.
     */
    private val steps = SignInSteps(client, serverTime)

    override val acceptTermsViewModelFactory: ViewModelProvider.Factory = AcceptTermsViewModelFactory(steps, null)

    /**
     * EmailEnterSteps is an inner class, so this instance posts through the client of steps and
     * gets the same server-time repository.
     */
    override val emailEnterViewModelFactory: ViewModelProvider.Factory = EmailEnterViewModelFactory(steps.EmailEnterSteps(), null)

    override val emailConfirmViewModelFactory: ViewModelProvider.Factory = EmailConfirmViewModelFactory(steps, null)

    /**
     * The outside-account screen's factory takes LOGIN when the component is built, whatever
     * process the activity's intent names.
     */
    override val oauthNotFoundViewModelFactory: ViewModelProvider.Factory = OauthNotFoundViewModelFactory(steps, Config.ProcessType.LOGIN)

    override val passwordCreateViewModelFactory: ViewModelProvider.Factory = PasswordCreateViewModelFactory(steps)

    override val passwordEnterViewModelFactory: ViewModelProvider.Factory = PasswordEnterViewModelFactory(steps)

    /**
     * The password-finish factory takes nothing from this component's client or repositories.
     */
    override val passwordFinishViewModelFactory: ViewModelProvider.Factory = PasswordFinishViewModelFactory()

    override val selectAccountViewModelFactory: ViewModelProvider.Factory =
        SelectAccountModule_ProvideSelectAccountViewModelFactoryFactory.provideSelectAccountViewModelFactory(SelectAccountModule(), steps, null)

    /**
     * The phone entry's repository wraps the client together with the shared LoginRepository
     * rather than a new one.
     */
    override val phoneEnterViewModelFactory: ViewModelProvider.Factory =
        AuthPhoneEnterModule_ProvideAuthPhoneEnterViewModelFactoryFactory.provideAuthPhoneEnterViewModelFactory(
            AuthPhoneEnterModule(), AuthPhoneEnterInteractor(LoginPhoneRepository(client, loginRepository), serverTime), null)
}
