/*
 * Builds the select-account ViewModel through createAuthStore, which gets the feature name and two
 * builders that each take a k_2. One builder starts an h_2 from the content state and wraps it in
 * an i_2. The other builds the business logic from three values of the k_2 and this factory's own
 * dependencies. create does not look at modelClass.
 */
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore

/**
 * Every business logic that create builds gets this interactor and this logger; the logger may be
 * null.
 */
class SelectAccountViewModelFactory(
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger?,
) : ViewModelProvider.Factory {

    companion object {
        /**
         * Feature key that create passes to createAuthStore with both builders.
         */
        const val FEATURE_SELECT_ACCOUNT = "SelectAccount"

        // Starts in the content state; the added source passes the current state to the constructor's first handler.
        private fun createState(appConstructor: k_2) = run {
            val viewModel = h_2(SelectAccount.State.Content)
            viewModel.addSource { appConstructor.a(viewModel.a) }

            i_2(
                viewModel.b,
                viewModel.a
            )
        }

        /**
         * Passes the k_2's a, b and c in that order, then the factory's interactor and nullable
         * logger.
         */
        private fun createBusinessLogic(
            factory: SelectAccountViewModelFactory,
            appConstructor: k_2
        ) = SelectAccountBusinessLogic(
            appConstructor.a,
            appConstructor.b,
            appConstructor.c,
            factory.interactor,
            factory.analyticsLogger
        )
    }

    /**
     * The store is cast to T whatever modelClass is, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore(
            FEATURE_SELECT_ACCOUNT,
            { appConstructor: k_2 -> createState(appConstructor) },
            { appConstructor: k_2 -> createBusinessLogic(this, appConstructor) }
        ) as T
}
