/*
 * Builds the email-confirmation view model through createViewModel, which gets a feature key, a
 * lambda that sets up the loading Invalid starting state and its source, and a lambda that builds
 * EmailConfirmBusinessLogic from the same dependencies plus the injected interactor and optional
 * analytics logger.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.march.i_2 as SetUtils
import ru.evtatia.sdk.march.h_2 as StateHolder
import ru.evtatia.sdk.march.createAuthStore as createViewModel

/**
 * Factory for providing dependencies into [ViewModel]
 */
class EmailConfirmViewModelFactory(
    private val interactor: BaseEmailConfirmInteractor,
    private val analyticsLogger: EmailConfirmAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * Needed because createViewModel's result is cast to the caller's T without a type check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return createViewModel(
            FEATURE_EMAIL_CONFIRM,
            { dependencies ->
                val holder = StateHolder(
                    EmailConfirm.State.Invalid(isLoading = true)
                )
                // Show the initial state as soon as the feature starts
                holder.apply {
                    addSource { dependencies.showState(state) }
                }
                // The holder's commands and state go to SetUtils, and that call is the first
                // lambda's result.
                SetUtils(holder.commands, holder.state)
            },
            { dependencies ->
                EmailConfirmBusinessLogic(
                    dependencies.showState,
                    dependencies.showEffect,
                    dependencies.source,
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        /**
         * Key passed as the first argument to createViewModel.
         */
        const val FEATURE_EMAIL_CONFIRM = "EmailConfirm"
    }
}
