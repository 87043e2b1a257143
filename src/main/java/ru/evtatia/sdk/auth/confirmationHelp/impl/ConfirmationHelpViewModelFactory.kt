/*
 * Builds the ConfirmationHelp view model by passing createAuthStore the feature name and two
 * callbacks, one making the store and one making ConfirmationHelpBusinessLogic, each from a
 * content kit argument. The store starts in the Content state.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.k_2 as ConstructorContentKt
import ru.evtatia.sdk.march.h_2 as OutputBuilder
import ru.evtatia.sdk.march.i_2 as SetUtils
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore

internal class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    companion object {
        internal const val FEATURE_NAME = "ConfirmationHelp"
    }

    /**
     * modelClass is never checked, so the cast just hands back whatever createAuthStore builds, as
     * the caller's requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return createAuthStore(
            FEATURE_NAME,
            this::createStore,
            this::createBusinessLogic
        ) as T
    }

    private fun createBusinessLogic(
        contentKit: ConstructorContentKt
    ) = ConfirmationHelpBusinessLogic(
        contentKit.b,
        contentKit.c
    )

    private fun createStore(
        contentKit: ConstructorContentKt
    ): SetUtils {
        // The builder's two properties go to the store in reverse order, b first and then a.
        val constructor = OutputBuilder(
            ConfirmationHelp.State.Content,
        )
        // emits the current state once the store starts
        constructor.addSource { contentKit.a(constructor.a) }
        return SetUtils(
            constructor.b,
            constructor.a
        )
    }
}
