/*
 * Builds the OauthFailure view model through createAuthStore, which receives the feature name and
 * two lambdas. The first lambda wires a builder seeded with the Content state. The second creates
 * OauthFailureBusinessLogic from the dependencies. The result is cast to T without consulting
 * modelClass.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

class OauthFailureViewModelFactory(
) : ViewModelProvider.Factory {

    /**
     * The suppression covers the cast of the store to T, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore(
            FEATURE_NAME,
            { dependencies ->
                val builder = h_2(OauthFailure.State.Content)
                // hands the current state to the view
                addSource(builder) { dependencies.a(builder.a) }
                i_2(builder.b, builder.a)
            },
            { dependencies -> OauthFailureBusinessLogic(dependencies.b, dependencies.c) },
        ) as T

    companion object {
        const val FEATURE_NAME = "OauthFailure"
    }
}
