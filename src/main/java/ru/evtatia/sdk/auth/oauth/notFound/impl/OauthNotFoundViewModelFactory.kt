/*
 * Builds the not-found OAuth feature's view model by giving createAuthStore a feature name, a
 * setup block seeded with the Content state, and a block that creates the business logic from the
 * store's dependencies plus this factory's interactor and process type.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

internal class OauthNotFoundViewModelFactory(
    private val interactor: OauthNotFoundInteractor,
    private val processType: Config.ProcessType
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read, so every request returns the same kind of store.
        return createAuthStore(
            FEATURE_NAME,
            { dependencies ->
                val builder = h_2(OauthNotFound.State.Content)
                // Publishes the initial state once the feature starts.
                addSource(builder) { dependencies.a(builder.a) }
                i_2(builder.b, builder.a)
            },
            { dependencies ->
                OauthNotFoundBusinessLogic(
                    dependencies.a,
                    dependencies.b,
                    dependencies.c,
                    interactor,
                    processType
                )
            }
        ) as T
    }

    companion object {
        /**
         * The name passed to createAuthStore for this feature.
         */
        const val FEATURE_NAME = "OauthNotFound"
    }
}
