/*
 * Builds the AcceptTerms view model by passing createAuthStore the feature name and two lambdas
 * that take the same Dependencies. The first lambda sets up the initial output from State.Content.
 * The second wires AcceptTermsBusinessLogic to the dependencies' showState, showEffect and source,
 * plus the injected interactor and the optional analytics logger.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.k_2 as Dependencies
import ru.evtatia.sdk.march.i_2 as Output
import ru.evtatia.sdk.march.h_2 as OutputBuilder

import ru.evtatia.sdk.march.addSource as coerceContent
import ru.evtatia.sdk.march.createAuthStore

internal class AcceptTermsViewModelFactory(
    private val interactor: AcceptTermsInteractor,
    private val analyticsLogger: AcceptTermsAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * Whatever createAuthStore returns is cast to the requested T, and modelClass is never
     * consulted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore(FEATURE_NAME,
        { k: Dependencies ->
            val h = OutputBuilder(AcceptTerms.State.Content)
            // The initial state is shown once as the first input
            h.coerceContent { k.showState(h.a) }
            Output(h.b, h.a)
        },
        { k: Dependencies ->
            AcceptTermsBusinessLogic(
                k.showState,
                k.showEffect,
                k.source,
                interactor,
                analyticsLogger,
            )
        },
    ) as T

    companion object {
        /**
         * The store is registered under this name through createAuthStore.
         */
        const val FEATURE_NAME = "AcceptTerms"
    }
}
