/*
 * Builds the view model for the AuthFinishingSuccess feature by giving createAuthStore the feature
 * name and two builder lambdas. One lambda builds the initial state holder, and the other builds
 * AuthFinishingSuccessBusinessLogic around the injected interactor and analytics logger.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2

class AuthFinishingSuccessViewModelFactory(
    private val interactor: AuthFinishingSuccessInteractor,
    private val analyticsLogger: AuthFinishingAnalyticsLogger?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so the store is cast to whatever type the caller requested.
        @Suppress("UNCHECKED_CAST")
        return createAuthStore(
            FEATURE_NAME,
            { createState(it) },
            { createBusinessLogic(it) }
        ) as T
    }

    /**
     * analyticsLogger may be null and is passed on unchanged.
     */
    private fun createBusinessLogic(args: k_2) =
        AuthFinishingSuccessBusinessLogic(
            args.a,
            args.b,
            args.c,
            interactor,
            analyticsLogger
        )

    companion object {
        // Public constant, passed to createAuthStore as the store's name.
        const val FEATURE_NAME = "AuthFinishingSuccess"

        // Starts in progress and adds a source that shows the builder's current state.
        private fun createState(args: k_2): i_2 {
            val inOutWithReturn = h_2(AuthFinishingSuccess.State.Progress)
            addSource(inOutWithReturn) { args.a(inOutWithReturn.a) }

            val s = inOutWithReturn.a
            val e = inOutWithReturn.b
            return i_2(e, s)
        }
    }

}
