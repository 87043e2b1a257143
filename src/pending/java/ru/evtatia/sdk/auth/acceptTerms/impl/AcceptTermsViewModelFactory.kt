package ru.evtatia.sdk.auth.acceptTerms.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.Dependencies
import ru.evtatia.sdk.march.Output
import ru.evtatia.sdk.march.OutputBuilder

import source.coerceContent
import viewmodel.createAuthStore

internal class AcceptTermsViewModelFactory(
    private val interactor: AcceptTermsInteractor,
    private val analyticsLogger: AcceptTermsAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * The built store is cast to T unchecked; modelClass is never inspected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FEATURE_NAME.createAuthStore(
        { k: Dependencies ->
            val h = OutputBuilder(AcceptTerms.State.Content)
            // The initial state is shown once as the first input
            h.coerceContent { k.showState(h.content) }
            // The start output pairs the builder's effect with the Content state.
            Output(h.effect, h.content)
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
         * Passed as the receiver of createAuthStore.
         */
        const val FEATURE_NAME = "AcceptTerms"
    }
}
