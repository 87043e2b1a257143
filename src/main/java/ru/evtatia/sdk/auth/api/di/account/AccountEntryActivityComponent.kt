package ru.evtatia.sdk.auth.api.di.account

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.account.AccountRepository
import ru.evtatia.sdk.auth.api.account.UserAccountRepository
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.nickname.impl.NicknameInteractorImpl
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory
import ru.evtatia.sdk.auth.passport.impl.PassportProfileAnalyticsLogger
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractor

/**
 * The account flow's dependencies, as the account nav host's route contents take them: the view-model factory of
 * each screen, keyed by the screen's name in viewModel().
 */
interface AccountEntryActivityComponent {

    val nicknameViewModelFactory: ViewModelProvider.Factory

    val phoneEnterViewModelFactory: ViewModelProvider.Factory

    val phoneConfirmViewModelFactory: ViewModelProvider.Factory

    val emailEnterViewModelFactory: ViewModelProvider.Factory

    val emailConfirmViewModelFactory: ViewModelProvider.Factory

    val passwordCreateViewModelFactory: ViewModelProvider.Factory

    val passwordEnterViewModelFactory: ViewModelProvider.Factory

    val loginEnterViewModelFactory: ViewModelProvider.Factory

    fun getPasswordFinishViewModelFactory(): ViewModelProvider.Factory

    fun getSelectAccountViewModelFactory(): ViewModelProvider.Factory

    /** The profile's (the nav host's start): the account of the signed-in access token. */
    val passportProfileInteractor: PassportProfileInteractor

    val passportProfileAnalyticsLogger: PassportProfileAnalyticsLogger?

    companion object {
        /**
         * The component of the account signed in with [accessToken], whose screens call the sign-in service at
         * [baseUrl] (the setting account_base_url). The steps the account flow shares with the sign-in take the
         * sign-in's stores.
         */
        fun create(baseUrl: String, accessToken: String): AccountEntryActivityComponent =
            AccountServiceComponent(AuthApiClient(baseUrl), accessToken, AuthEntryActivityComponent.create(baseUrl))
    }
}

private class AccountServiceComponent(
    client: AuthApiClient,
    accessToken: String,
    private val signIn: AuthEntryActivityComponent,
) : AccountEntryActivityComponent {
    override val nicknameViewModelFactory: ViewModelProvider.Factory =
        NicknameViewModelFactory(NicknameInteractorImpl(NoNameChange), null)
    override val phoneEnterViewModelFactory = signIn.phoneEnterViewModelFactory
    override val phoneConfirmViewModelFactory = signIn.phoneConfirmViewModelFactory
    override val emailEnterViewModelFactory = signIn.emailEnterViewModelFactory
    override val emailConfirmViewModelFactory = signIn.emailConfirmViewModelFactory
    override val passwordCreateViewModelFactory = signIn.passwordCreateViewModelFactory
    override val passwordEnterViewModelFactory = signIn.passwordEnterViewModelFactory
    override val loginEnterViewModelFactory = signIn.loginEnterViewModelFactory
    override fun getPasswordFinishViewModelFactory() = signIn.passwordFinishViewModelFactory
    override fun getSelectAccountViewModelFactory() = signIn.selectAccountViewModelFactory
    override val passportProfileInteractor = PassportProfileInteractor(UserAccountRepository(client), accessToken)
    override val passportProfileAnalyticsLogger: PassportProfileAnalyticsLogger? = null
}

/** The sign-in service offers no name change: setting the shown name fails. */
private object NoNameChange : AccountRepository {
    override suspend fun displayName(accessToken: String, displayName: String): Result<UserAccount> =
        Result.failure(TechnicalFailure("the sign-in service offers no name change"))
}
