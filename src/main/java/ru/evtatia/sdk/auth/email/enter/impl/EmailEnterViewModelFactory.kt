/*
 * Builds the email-entry view model by calling createAuthStore with the feature name and two
 * factory lambdas, each receiving a k_2. One lambda produces the initial i_2 holding a Content
 * state. The other builds the business logic from parts of k_2 together with this factory's
 * interactor and optional analytics logger.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.march.addSource as addActionSource

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2

import ru.evtatia.sdk.march.createAuthStore

internal class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; whatever createAuthStore returns is cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return createAuthStore(
            FEATURE_EMAIL_ENTER,
            { k -> createInitialState(k) },
            { k -> createBusinessLogic(this, k) }
        ) as T
    }

    companion object {

        /**
         * Feature key handed to createAuthStore to identify this store.
         */
        const val FEATURE_EMAIL_ENTER = "EmailEnter"

        /**
         * Wraps a fresh default Content state in h_2, then builds the i_2 from the holder's b and
         * a in that order.
         */
        private fun createInitialState(k: k_2): i_2 {
            val state = EmailEnter.State.Content()
            val initHolder = h_2(state)

            // shows the initial state as soon as the feature starts
            initHolder.addActionSource {
                k.a(initHolder.a)
            }

            return i_2(initHolder.b, initHolder.a)
        }

        private fun createBusinessLogic(
            factory: EmailEnterViewModelFactory,
            k: k_2,
        ): EmailEnterBusinessLogic {
            // The k_2 members are passed in a, b, c order, and analyticsLogger may be null.
            return EmailEnterBusinessLogic(
                k.a,
                k.b,
                k.c,
                factory.interactor,
                factory.analyticsLogger
            )
        }
    }
}
