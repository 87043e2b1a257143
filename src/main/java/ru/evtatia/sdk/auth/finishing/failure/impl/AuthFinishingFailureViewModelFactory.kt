/*
 * Builds the view model for the authentication finishing failure feature. It passes the feature
 * name and two lambdas to the store creation. The first lambda starts from a Content state that
 * carries the support-button flag. The second builds the business logic from two of the
 * dependencies.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore as a
import ru.evtatia.sdk.march.addSource as j0
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

/**
 * The flag is fixed for each factory instance and goes into every state it creates.
 */
internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return a("AuthFinishingFailure",
            { dependencies ->
                val state =
                    AuthFinishingFailure.State.Content(showSupportButton)

                val builder = h_2(state)
                // publishes the builder's current state once the input runs
                builder.j0 {
                    dependencies.a(builder.a)
                }
                i_2(builder.b, builder.a)
            },
            { dependencies ->
                AuthFinishingFailureBusinessLogic(dependencies.b, dependencies.c)
            }
        ) as T
    }

    companion object {
        /**
         * Same text as the literal passed in create, but the two are not linked, so changing one
         * leaves the other unchanged.
         */
        const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }
}
