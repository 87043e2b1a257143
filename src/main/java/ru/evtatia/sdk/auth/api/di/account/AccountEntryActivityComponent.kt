package ru.evtatia.sdk.auth.api.di.account

import androidx.lifecycle.ViewModelProvider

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
}
